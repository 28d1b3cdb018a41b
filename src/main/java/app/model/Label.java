/*
 * Plain holder for one label name, empty or set at construction.
 */
package app.model;

public class Label {

  public String name;

  public Label(){

  }

  public Label(String name) {
    this.name = name;
  }

}
