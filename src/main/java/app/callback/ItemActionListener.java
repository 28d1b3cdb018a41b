package app.callback;

/**
 * Item action listener interface
 */
public interface ItemActionListener {

    /**
     * Position is an index into the adapter's item list.
     */
    void onItemClick(int position);

    void onItemLongClick(int position);

    /**
     * The implementation decides whether the item leaves the list and what is persisted.
     */
    void onItemDelete(int position);

}
