/*
 * Keeps a local SQLite copy of weapon entries and their menu entries, filled from two Firebase
 * Realtime Database trees, and answers list requests from that copy. Read methods build a where
 * clause and run it through queryWeapons or queryMenus, which turn each cursor row into an AppItem
 * or MenuItem, then hand the list to a UiCallback through updateList. loadMenus falls back to
 * syncRemote when the local menu table has no rows for the language, then reads it again once both
 * trees are stored. syncRemote writes each remote child through save, which asks isMissing whether
 * to update or insert.
 */
package app.weapon.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import app.callback.UiCallback;
import app.database.WeaponDbHelper;
import app.model.AppItem;
import app.weapon.model.MenuItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Both fields are public and set once in the constructor; every method reads or writes through
 * database.
 */
public class WeaponDao implements DataStore {

    public WeaponDbHelper helper;
    public SQLiteDatabase database;

    /**
     * Opens the database when the DAO is built, so the queries, updates, inserts and deletes below
     * use this one handle with no open step of their own.
     */
    public WeaponDao(Context ctx) {
        helper   = new WeaponDbHelper(ctx);
        database = helper.getReadableDatabase();
    }

    /**
     * Reports the language's menu rows, ordered by _id, with id 0; when none are stored it waits
     * for syncRemote and reports what the second read finds, which may still be empty.
     */
    public void loadMenus(UiCallback callback, String lang) {
        List<Object> items = new ArrayList<>();

        items.addAll(queryMenus(
                "MenuLanguage = ?",
                new String[]{lang},
                "_id",
                null
        ));

        if(items.size() > 0) {
            if(callback != null) {
                callback.updateList(items, 0);
            }
        } else {
            // Nothing stored locally yet: sync from the remote database, then read again
            syncRemote(new UiCallback() {
                @Override
                public void refresh() {
                    // Runs once both remote trees have been read and saved.
                    items.addAll(queryMenus(
                            "MenuLanguage = ?",
                            new String[]{lang},
                            "_id",
                            null
                    ));

                    if(callback != null) {
                        callback.updateList(items, 0);
                    }
                }
                @Override
                public void updateList(List<Object> items1, int id) {
                }
                @Override
                public void showMessage(String message) {
                    if (callback != null) {
                        callback.showMessage(message);
                    }
                }
            });
        }
    }

    /**
     * Types -1 and -2 go to the recent and favourite lists, which report id 0; any other value is
     * matched against DataType in the given language and reported with the type as the id, e.g.
     * type 3 lists rows with DataType 3 and calls updateList(items, 3).
     */
    public void loadByType(UiCallback callback, int type, String lang) {
        if(type == -1) { // Load recently viewed items
            loadRecent(callback, lang);
        } else if(type == -2) { // Load favorite items
            loadFavorites(callback, lang);
        } else {
            List<Object> items = new ArrayList<>();

            items.addAll(queryWeapons(
                    "DataType = ? AND DataLanguage = ?",
                    new String[]{String.valueOf(type), lang},
                    "_id",
                    null
            ));

            if(callback != null)
                callback.updateList(items, type);
        }
    }

    /**
     * Substring match on DataDescription: text "axe" becomes the pattern "%axe%"; SQLite LIKE
     * ignores ASCII case, and a '%' or '_' typed into text acts as a wildcard, so empty text
     * matches every described row of that language.
     */
    public void search(UiCallback callback, String text, String lang) {
        List<Object> items = new ArrayList<>();

        items.addAll(queryWeapons(
                "DataDescription LIKE ? AND DataLanguage = ?",
                new String[]{"%" + text + "%", lang},
                "_id",
                null
        ));

        if(callback != null) {
            callback.updateList(items, 0);
        }
    }

    /**
     * Anything that is not an AppItem is cast to MenuItem, so other types throw
     * ClassCastException. Weapons rows are matched on DataStamp alone and menu rows on MenuType
     * alone, so matching rows in every language are removed.
     */
    public void delete(Object item) {
        if(item instanceof AppItem) {
            AppItem aItem = (AppItem) item;

            database.delete(
                "Weapons",
                "DataStamp = ?",
                new String[]{String.valueOf(aItem.getTimestamp())}
            );
        }
        else {
            MenuItem mItem = (MenuItem) item;

            database.delete(
                "MenuWeapons",
                "MenuType = ?",
                new String[]{String.valueOf(mItem.getType())}
            );
        }
    }

    /**
     * Lists rows whose DataFavorite is 1, as written by updateFavorite; the most recently viewed
     * come first with _id breaking ties, so never-viewed favourites, still at -1, sort last.
     */
    public void loadFavorites(UiCallback callback, String lang) {
        List<Object> items = new ArrayList<>();

        items.addAll(queryWeapons(
                "DataFavorite = ? AND DataLanguage = ?",
                new String[]{"1", lang},
                "DataRecentlyViewed DESC, _id",
                null
        ));

        if(callback != null)
            callback.updateList(items, 0);
    }

    /**
     * Sets DataRecentlyViewed to the current time in epoch milliseconds on every row with the
     * item's stamp, which passes loadRecent's '> 0' test and puts the row at the front of its
     * descending order.
     */
    public void markViewed(Object item) {
        AppItem aItem = (AppItem) item;

        ContentValues aData = new ContentValues();
        aData.put("DataRecentlyViewed", Calendar.getInstance().getTimeInMillis());

        database.update(
                "Weapons",
                aData,
                "DataStamp = ?",
                new String[]{String.valueOf(aItem.getTimestamp())}
        );
    }

    /**
     * Rows still at the -1 set by insert fail the '> 0' test, and the limit keeps at most ten,
     * newest view first.
     */
    public void loadRecent(UiCallback callback, String lang) {
        List<Object> items = new ArrayList<>();

        items.addAll(queryWeapons(
                "DataRecentlyViewed > ? AND DataLanguage = ?",
                new String[]{"0", lang},
                "DataRecentlyViewed DESC",
                "10"
        ));

        if(callback != null)
            callback.updateList(items, 0);
    }

    /**
     * Writes the item's current favourite flag to every row with its stamp; loadFavorites lists
     * only rows where it is 1.
     */
    public void updateFavorite(Object item) {
        AppItem aItem = (AppItem) item;

        ContentValues aData = new ContentValues();
        aData.put("DataFavorite", aItem.getFavorite());

        database.update(
                "Weapons",
                aData,
                "DataStamp = ?",
                new String[]{String.valueOf(aItem.getTimestamp())}
        );
    }

    /**
     * Pulls both remote trees and upserts each child into the local tables. The callback hears
     * refresh once both trees are done, in whatever order they answer, or showMessage when the
     * weapons read is cancelled.
     */
    public void syncRemote(UiCallback callback) {
        // Trees still to answer; the listeners run on the main thread, and each answer counts.
        final int[] pending = {2};
        final Runnable answered = () -> {
            // Pre-decrement: the first answer takes the count from 2 to 1 and returns; the second
            // takes it from 1 to 0 and calls refresh.
            if(--pending[0] == 0 && callback != null)
                callback.refresh();
        };
        // Each WeaponsMenu child must hold title, language, image and type; onDataChange stores
        // every readable child before counting the tree as answered.
        FirebaseDatabase.getInstance().getReference("WeaponsMenu").a(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot task) {
                for(DataSnapshot item : task.getChildren()) {
                    try {
                        MenuItem mItem = new MenuItem();

                        mItem.setTitle(item.child("title").getValue().toString());
                        mItem.setLanguage(item.child("language").getValue().toString());
                        mItem.setImage(item.child("image").getValue().toString());
                        // A non-numeric type throws NumberFormatException, caught below, so only
                        // that child is skipped.
                        mItem.setType(Integer.parseInt(item.child("type").getValue().toString()));

                        save(mItem);

                        // A title of "-1" is first written, then every MenuWeapons row with that
                        // type is deleted in all languages, so the marker leaves no row behind.
                        if(mItem.getTitle().equals("-1")) {
                            delete(mItem);
                        }
                    } catch (Exception e) {
                        // A missing child makes getValue() null and toString() throws, which
                        // skips only that child.
                        Log.d("DatabaseReference", e.getLocalizedMessage());
                    }
                }
                answered.run();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Counted as an answer, so a cancelled menu read does not hold back refresh after
                // the weapons tree is stored.
                answered.run();
            }
        });

        // Weapons children use capitalised keys, and every scalar read below must be present,
        // otherwise the whole child is skipped.
        FirebaseDatabase.getInstance().getReference("Weapons").a(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot task) {
                for(DataSnapshot item : task.getChildren()) {
                    try {
                        AppItem weapon = new AppItem();

                        weapon.setTitle(item.child("Title").getValue().toString());
                        weapon.setDescription(item.child("Description").getValue().toString());
                        weapon.setLanguage(item.child("Language").getValue().toString());
                        weapon.setImage(item.child("Image").getValue().toString());
                        // '#' is stripped from the HTML text, keeping it apart from the '#'
                        // separator used in the image list.
                        weapon.setHtml(item.child("Html").getValue().toString().replace("#", ""));

                        // Sub images are stored joined with '#'
                        List<String> subImages = new ArrayList<>();

                        for(DataSnapshot subImage : item.child("ImageSub").getChildren()) {
                            // Each ImageSub child must hold an item value; one missing entry skips
                            // the whole weapon.
                            subImages.add(subImage.child("item").getValue().toString());
                        }

                        // Example: sub images "a.png" and "b.png" are stored as "a.png#b.png"; no
                        // ImageSub children give an empty string.
                        weapon.setImageList(TextUtils.join("#", subImages));
                        weapon.setSeparator(item.child("Separator").getValue().toString());
                        weapon.setType(Integer.parseInt(item.child("Type").getValue().toString()));
                        // The parsed TimeStamp becomes DataStamp, the key that save, delete,
                        // markViewed and updateFavorite match on.
                        weapon.setTimestamp(Long.parseLong(item.child("TimeStamp").getValue().toString()));

                        // An empty title skips the write but not the type check below.
                        if(!weapon.getTitle().isEmpty())
                            save(weapon);

                        // Type -1 removes every Weapons row with this stamp in any language,
                        // including a row written just above.
                        if(weapon.getType() == -1) {
                            delete(weapon);
                        }
                    } catch (Exception e) {
                        Log.d("DatabaseReference", e.getLocalizedMessage());
                    }
                }

                // Counted even after an exception, so the caller re-reads whatever was stored.
                answered.run();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The message comes from the DatabaseError; the pending count is not lowered here,
                // so refresh does not follow.
                if(callback != null)
                    callback.showMessage(databaseError.getMessage());
            }
        });
    }

    /**
     * Precondition: item is an AppItem or MenuItem. Stored rows are matched by stamp and language
     * for weapons, or by type and language for menus, the same keys isMissing checks.
     */
    public void save(Object item) {
        // Update the stored row if there is one, otherwise insert it
        if(item instanceof AppItem) {
            AppItem aItem = (AppItem) item;

            ContentValues aData = new ContentValues();
            aData.put("DataTitle", aItem.getTitle());
            aData.put("DataDescription", aItem.getDescription());
            aData.put("DataSearchText", aItem.getTitle().toLowerCase());
            aData.put("DataLanguage", aItem.getLanguage());
            aData.put("DataImage", aItem.getImage());
            aData.put("DataHtml", aItem.getHtml());
            aData.put("DataImageSub", aItem.getImageList());
            aData.put("DataHtmlId", aItem.getHtmlId());
            aData.put("DataImageSubId", aItem.getImageSubId());
            aData.put("DataSeparator", aItem.getSeparator());
            aData.put("DataType", aItem.getType());

            // The update leaves out DataFavorite, DataRecentlyViewed and DataStamp, so a resync
            // keeps the user's favourite flag and view time and never rewrites the matching key.
            if(!isMissing(aItem)) {
                database.update(
                        "Weapons",
                        aData,
                        "DataStamp = ? AND DataLanguage = ?",
                        new String[]{String.valueOf(aItem.getTimestamp()), aItem.getLanguage()}
                );
                // Returning skips the insert at the end; only an item with no stored row falls
                // through to it.
                return;
            }
        } else {
            MenuItem menu = (MenuItem) item;

            ContentValues menuData = new ContentValues();
            menuData.put("MenuTitle", menu.getTitle());
            menuData.put("MenuLanguage", menu.getLanguage());
            menuData.put("MenuImage", menu.getImage());

            // MenuType is part of the match, so the update does not rewrite it.
            if(!isMissing(menu)) {
                database.update(
                        "MenuWeapons",
                        menuData,
                        "MenuType = ? AND MenuLanguage = ?",
                        new String[]{String.valueOf(menu.getType()), menu.getLanguage()}
                );
                return;
            }
        }

        insert(item);
    }

    /**
     * Adds a new row without checking for an existing one; save calls it only after isMissing
     * finds none.
     */
    public void insert(Object item) {
        if(item instanceof AppItem) {
            AppItem aItem = (AppItem) item;

            ContentValues aData = new ContentValues();
            aData.put("DataTitle", aItem.getTitle());
            aData.put("DataDescription", aItem.getDescription());
            aData.put("DataSearchText", aItem.getTitle().toLowerCase());
            aData.put("DataLanguage", aItem.getLanguage());
            aData.put("DataImage", aItem.getImage());
            aData.put("DataHtml", aItem.getHtml());
            aData.put("DataImageSub", aItem.getImageList());
            aData.put("DataHtmlId", aItem.getHtmlId());
            aData.put("DataImageSubId", aItem.getImageSubId());
            // New rows start unfavourited.
            aData.put("DataFavorite", 0);
            aData.put("DataSeparator", aItem.getSeparator());
            aData.put("DataType", aItem.getType());
            // -1 marks never viewed: it fails loadRecent's '> 0' test and sorts after real view
            // times in loadFavorites.
            aData.put("DataRecentlyViewed", -1);
            aData.put("DataStamp", aItem.getTimestamp());

            database.insert("Weapons", null, aData);
        }
        else {
            MenuItem menu = (MenuItem) item;

            ContentValues menuData = new ContentValues();
            menuData.put("MenuTitle", menu.getTitle());
            menuData.put("MenuLanguage", menu.getLanguage());
            menuData.put("MenuImage", menu.getImage());
            menuData.put("MenuType", menu.getType());

            database.insert("MenuWeapons", null, menuData);
        }
    }

    /**
     * Reads the row at the cursor's current position by column name; the caller positions and
     * closes the cursor. The constructor takes the HTML text after the two ids rather than in
     * column order, so the argument order must follow the constructor.
     */
    public final AppItem readWeaponItem(Cursor cursor) {
        String title          = cursor.getString(cursor.getColumnIndex("DataTitle"));
        String description    = cursor.getString(cursor.getColumnIndex("DataDescription"));
        String searchText     = cursor.getString(cursor.getColumnIndex("DataSearchText"));
        String language       = cursor.getString(cursor.getColumnIndex("DataLanguage"));
        String image          = cursor.getString(cursor.getColumnIndex("DataImage"));
        String chapter        = cursor.getString(cursor.getColumnIndex("DataHtml"));
        int    htmlId         = cursor.getInt(cursor.getColumnIndex("DataHtmlId"));
        String imageList      = cursor.getString(cursor.getColumnIndex("DataImageSub"));
        int    imageSubId     = cursor.getInt(cursor.getColumnIndex("DataImageSubId"));
        int    favorite       = cursor.getInt(cursor.getColumnIndex("DataFavorite"));
        String separator      = cursor.getString(cursor.getColumnIndex("DataSeparator"));
        int    type           = cursor.getInt(cursor.getColumnIndex("DataType"));
        long   recentlyViewed = cursor.getLong(cursor.getColumnIndex("DataRecentlyViewed"));
        long   timestamp      = cursor.getLong(cursor.getColumnIndex("DataStamp"));

        return new AppItem(title, description, searchText, language, image, htmlId, imageSubId, chapter, imageList, favorite, separator, type, recentlyViewed, timestamp);
    }

    /**
     * The constructor takes image before language, not in column order.
     */
    public final MenuItem readMenuItem(Cursor cursor) {
        String title    = cursor.getString(cursor.getColumnIndex("MenuTitle"));
        String language = cursor.getString(cursor.getColumnIndex("MenuLanguage"));
        String image    = cursor.getString(cursor.getColumnIndex("MenuImage"));
        int    type     = cursor.getInt(cursor.getColumnIndex("MenuType"));

        return new MenuItem(title, image, language, type);
    }

    // Returns true when no stored row matches the item
    public final boolean isMissing(Object item) {
        Object result = null;

        if(item instanceof AppItem) {
            AppItem aItem = (AppItem) item;

            Cursor cursor = database.query(
                    "Weapons",
                    null,
                    "DataStamp = ? AND DataLanguage = ?",
                    new String[]{String.valueOf(aItem.getTimestamp()), aItem.getLanguage()},
                    null, null,
                    "_id",
                    null
            );

            // Only the first row is read, and only to tell whether any row exists; the object
            // itself is then discarded.
            if(cursor.moveToFirst())
                result = readWeaponItem(cursor);

            // Closed on both branches before the result is tested.
            cursor.close();
        }
        else {
            MenuItem menu =  (MenuItem) item;

            Cursor cursor = database.query(
                    "MenuWeapons",
                    null,
                    "MenuType = ? AND MenuLanguage = ?",
                    new String[]{String.valueOf(menu.getType()), menu.getLanguage()},
                    null, null,
                    "_id",
                    null
            );

            if(cursor.moveToFirst())
                result = readMenuItem(cursor);

            cursor.close();
        }

        return result == null;
    }

    /**
     * Null columns select every column; limit is a SQL LIMIT string such as "10", or null for
     * none. An empty result leaves moveToFirst false and returns an empty list.
     */
    public final List<AppItem> queryWeapons(String where, String[] whereArgs, String orderBy, String limit) {
        List<AppItem> items = new ArrayList<>();

        Cursor cursor = database.query(
                "Weapons",
                null,
                where,
                whereArgs,
                null, null,
                orderBy,
                limit
        );

        if(cursor.moveToFirst()) {
            do {
                AppItem book = readWeaponItem(cursor);
                items.add(book);
            } while (cursor.moveToNext());
        }

        // Closed only after every row has been read into the list.
        cursor.close();

        return items;
    }

    /**
     * Same cursor walk as queryWeapons, over MenuWeapons rows, returning an empty list when
     * nothing matches.
     */
    public final List<MenuItem> queryMenus(String where, String[] whereArgs, String orderBy, String limit) {
        List<MenuItem> items = new ArrayList<>();

        Cursor cursor = database.query(
                "MenuWeapons",
                null,
                where,
                whereArgs,
                null, null,
                orderBy,
                limit
        );

        if(cursor.moveToFirst()) {
            do {
                MenuItem book = readMenuItem(cursor);
                items.add(book);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return items;
    }
}
