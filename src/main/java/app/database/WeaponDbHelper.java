/*
 * Builds the weapons SQLite database and fills it from a bundled JSON raw resource. Both onCreate
 * and onUpgrade call recreateTables, which, for a prior version below 6, drops and recreates the
 * Weapons and MenuWeapons tables and then calls populate. populate parses the resource twice: once
 * for the "Weapons" array into AppItem objects and once for the "WeaponsMenu" array into MenuItem2
 * objects. It then inserts one row per object. Both parses finish before any insert, so a
 * malformed resource adds no rows at all.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.util.AppHelper;

import app.model.AppItem;
import app.model.MenuItem2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.ralvadex.russianarmyweapons.R;

public class WeaponDbHelper extends SQLiteOpenHelper {

    public Context context;

    public WeaponDbHelper(Context context) {
        // Call super.
        super(context, "DataBase_data_Weapons", null, 6);

        this.context = context;
    }

    /**
     * Recreate database
     *
     * @param db         Database to set up
     * @param oldVersion Old version of the database
     */
    public final void recreateTables(SQLiteDatabase db, int oldVersion) {
        // onCreate passes 0, so a new database always builds; an upgrade from version 6 or later
        // skips everything here.
        if (oldVersion < 6) {

            // Drop the older table, if existed.
            db.execSQL("DROP TABLE IF EXISTS Weapons");
            db.execSQL("DROP TABLE IF EXISTS MenuWeapons");

            // Create empty tables again.
            db.execSQL("CREATE TABLE Weapons (_id INTEGER PRIMARY KEY AUTOINCREMENT, DataTitle TEXT,"
                    + "DataDescription TEXT,DataSearchText TEXT,DataImage TEXT,DataHtml TEXT,DataImageSub TEXT,"
                    + "DataHtmlId INTEGER,DataImageSubId INTEGER,DataFavorite INTEGER,"
                    + "DataSeparator INTEGER,DataType INTEGER,DataLanguage TEXT,DataRecentlyViewed LONG,DataStamp LONG);");

            db.execSQL("CREATE TABLE MenuWeapons (_id INTEGER PRIMARY KEY AUTOINCREMENT, MenuTitle TEXT,"
                    + "MenuImage TEXT,MenuType INTEGER,MenuLanguage TEXT);");

            // Populate the tables with our data.
            try {
                // Failures are only printed, so database creation still succeeds, leaving the
                // freshly created tables empty.
                populate(db, R.raw.new_data6);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        recreateTables(db, 0);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        recreateTables(db, oldVersion);

    }

    /**
     * Populate Weapons and MenuWeapons tables
     *
     * @param db       Database to set up
     * @param fileFrom Raw resource to read data from
     * @throws Exception Exception to throw in case of trouble
     */
    public final void populate(SQLiteDatabase db, int fileFrom) throws Exception {
        List<AppItem> appData = new ArrayList<>();
        try {
            String json = AppHelper.readRawResource(context, fileFrom);
            // The top-level object must hold a "Weapons" array, and getString or getInt throws for
            // any missing key, which aborts the whole load.
            JSONArray weapons = new JSONObject(json).getJSONArray("Weapons");
            for (int i = 0; i < weapons.length(); i++) {
                JSONObject item = weapons.getJSONObject(i);
                AppItem appItem = new AppItem();
                // The JSON keys land in differently named AppItem fields: id takes Title, title
                // takes Description, coverUrl takes Language, description takes Image and
                // publisher takes Html.
                appItem.id = item.getString("Title");
                appItem.title = item.getString("Description");
                appItem.coverUrl = item.getString("Language");
                appItem.description = item.getString("Image");
                // Every "#" is stripped from Html, e.g. "#a#b" becomes "ab".
                appItem.publisher = item.getString("Html").replace("#", "");
                JSONArray subImages = item.getJSONArray("ImageSub");
                List<String> subImageList = new ArrayList<>();
                for (int j = 0; j < subImages.length(); j++) {
                    subImageList.add(subImages.getJSONObject(j).getString("item"));
                }
                // Each "item" string is joined with "#", e.g. ["x","y"] becomes "x#y"; an empty
                // array gives an empty string.
                appItem.date = TextUtils.join("#", subImageList);
                appItem.languageCode = item.getString("Separator");
                appItem.version = item.getInt("Type");
                appItem.timestamp = item.getInt("TimeStamp");
                appData.add(appItem);
            }
        } catch (JSONException | IOException e) {
            // Only the message survives; the original exception type and stack trace are dropped.
            throw new Exception(e.getLocalizedMessage());
        }

        List<MenuItem2> menuData = new ArrayList<>();
        try {
            // The same resource is read again, this time for the "WeaponsMenu" array.
            String json = AppHelper.readRawResource(context, fileFrom);
            JSONArray menus = new JSONObject(json).getJSONArray("WeaponsMenu");
            for (int i = 0; i < menus.length(); i++) {
                JSONObject item = menus.getJSONObject(i);
                MenuItem2 menu = new MenuItem2();
                menu.title = item.getString("title");
                menu.language = item.getString("language");
                menu.image = item.getString("image");
                menu.type = item.getInt("type");
                menuData.add(menu);
            }
        } catch (JSONException | IOException e) {
            throw new Exception(e.getLocalizedMessage());
        }


        for (AppItem appItem : appData) {
            final ContentValues value = new ContentValues();
            value.put("DataTitle", appItem.id);
            value.put("DataDescription", appItem.title);
            // Stores a lowercased copy of the Title value, e.g. "AK-74" gives "ak-74".
            value.put("DataSearchText", appItem.id.toLowerCase());
            value.put("DataLanguage", appItem.coverUrl);
            value.put("DataImage", appItem.description);

            value.put("DataHtml", appItem.publisher);
            value.put("DataImageSub", appItem.date);
            // pageCount and rating are never set in populate, so these columns take whatever the
            // AppItem fields hold by default.
            value.put("DataHtmlId", appItem.pageCount);
            value.put("DataImageSubId", appItem.rating);
            // Every new row starts unfavorited, with a recently-viewed time of 0.
            value.put("DataFavorite", 0);
            value.put("DataSeparator", appItem.languageCode);
            value.put("DataType", appItem.version);
            value.put("DataRecentlyViewed", 0);
            value.put("DataStamp", appItem.timestamp);

            db.insert("Weapons", null, value);
        }

        for (MenuItem2 menu : menuData) {
            final ContentValues value = new ContentValues();
            value.put("MenuTitle", menu.title);
            value.put("MenuLanguage", menu.language);
            value.put("MenuImage", menu.image);
            value.put("MenuType", menu.type);
            db.insert("MenuWeapons", null, value);
        }
    }

}
