/*
 * Stand-in for Play Core's success listener (OnSuccessListener).
 */
package c.d.b.e.a.i;

public interface c_2<ResultT> {

    void a(ResultT result);
}
