/*
 * Holds one content item's text, counts, sizes and timestamp in public fields and lets it travel
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * same fourteen fields in the same order, and CREATOR relies on that order to rebuild items. A
 * second set of accessors exposes most of those fields under other names, reading and writing a
 * field whose name differs from the accessor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppItem implements Parcelable {

    /**
     * Android calls CREATOR to rebuild items from a Parcel; newArray only allocates, so every slot
     * starts null.
     */
    public static final Parcelable.Creator<AppItem> CREATOR = new Parcelable.Creator<AppItem>() {
        @Override
        public AppItem createFromParcel(Parcel in) {
            return new AppItem(in);
        }

        @Override
        public AppItem[] newArray(int size) {
            return new AppItem[size];
        }
    };

    public String id;
    public String title;
    public String author;
    public String coverUrl;
    public String description;
    public String publisher;
    public String date;
    public int pageCount;
    public int rating;
    public int chapterCount;
    public String languageCode;
    public int version;
    public long fileSize;
    public long timestamp;

    /**
     * Leaves every string null and every number zero, for code that fills the fields one by one.
     */
    public AppItem(){

    }

    /**
     * Reads in exactly the order writeToParcel writes; changing or adding a field on one side only
     * shifts every later value into the wrong field.
     */
    public AppItem(Parcel in){
        id = in.readString();
        title = in.readString();
        author = in.readString();
        coverUrl = in.readString();
        description = in.readString();
        publisher = in.readString();
        date = in.readString();
        pageCount = in.readInt();
        rating = in.readInt();
        chapterCount = in.readInt();
        languageCode = in.readString();
        version = in.readInt();
        fileSize = in.readLong();
        timestamp = in.readLong();
    }

    /**
     * Builds a light item with only id, cover URL and timestamp; every other field keeps its
     * default.
     */
    public AppItem (String id, String coverUrl, long timestamp){
        this.id = id;
        this.coverUrl = coverUrl;
        this.timestamp = timestamp;
    }

    /**
     * Parameter order differs from the parcel order: pageCount and rating come before publisher
     * and date here, so callers must follow this list, not the field list.
     */
    public AppItem (String id,
                           String title,
                           String author,
                           String coverUrl,
                           String description,
                           int pageCount,
                           int rating,
                           String publisher,
                           String date,
                           int chapterCount,
                           String languageCode,
                           int version,
                           long fileSize,
                           long timestamp){
        this.id = id;
        this.title = title;
        this.author = author;
        this.coverUrl = coverUrl;
        this.description = description;
        this.pageCount = pageCount;
        this.rating = rating;
        this.publisher = publisher;
        this.date = date;
        this.chapterCount = chapterCount;
        this.languageCode = languageCode;
        this.version = version;
        this.fileSize = fileSize;
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed: writeString records the null and readString returns it.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.coverUrl);
        dest.writeString(this.description);
        dest.writeString(this.publisher);
        dest.writeString(this.date);
        dest.writeInt(this.pageCount);
        dest.writeInt(this.rating);
        dest.writeInt(this.chapterCount);
        dest.writeString(this.languageCode);
        dest.writeInt(this.version);
        dest.writeLong(this.fileSize);
        dest.writeLong(this.timestamp);
    }

    // Accessors under the names the data access object uses; each maps to the field that
    // WeaponDbHelper.populate and WeaponDao.readWeaponItem fill from the same column.

    public String getTitle() {
        // Backed by the id field; setTitle below writes the same field, so the pair stays
        // consistent.
        return id;
    }

    public void setTitle(String value) {
        this.id = value;
    }

    public String getDescription() {
        // Description is backed by title.
        return title;
    }

    public void setDescription(String value) {
        this.title = value;
    }

    public String getLanguage() {
        // Language is backed by coverUrl.
        return coverUrl;
    }

    public void setLanguage(String value) {
        this.coverUrl = value;
    }

    public String getImage() {
        return description;
    }

    public void setImage(String value) {
        this.description = value;
    }

    public String getHtml() {
        return publisher;
    }

    public void setHtml(String value) {
        this.publisher = value;
    }

    public String getImageList() {
        return date;
    }

    public void setImageList(String value) {
        this.date = value;
    }

    /**
     * getHtmlId, getImageSubId and getFavorite are read-only views of pageCount, rating and
     * chapterCount.
     */
    public int getHtmlId() {
        return pageCount;
    }

    public int getImageSubId() {
        return rating;
    }

    public int getFavorite() {
        return chapterCount;
    }

    public String getSeparator() {
        return languageCode;
    }

    public void setSeparator(String value) {
        this.languageCode = value;
    }

    /**
     * Type is backed by version.
     */
    public int getType() {
        return version;
    }

    public void setType(int value) {
        this.version = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long value) {
        this.timestamp = value;
    }
}
