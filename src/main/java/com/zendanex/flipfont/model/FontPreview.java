/*
 * Parcelable value object describing how one font preview is drawn: description text, a sign line,
 * a typeface name, and a color, size and scale. It can be built empty, from the three strings
 * alone (with color, size and scale left at 0), from all six values, or from a Parcel through
 * CREATOR. writeToParcel and the Parcel constructor must keep the same order (desc, sign,
 * typefaceName, color, size, scale), because Parcel reads are positional.
 */
package com.zendanex.flipfont.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FontPreview implements Parcelable {

    /**
     * The Android framework uses CREATOR to rebuild a FontPreview when it is read back from a
     * Parcel; createFromParcel hands the work to the Parcel constructor.
     */
    public static final Creator<FontPreview> CREATOR = new Creator<FontPreview>() {
        @Override
        public FontPreview[] newArray(int size) {
            return null;
        }

        @Override
        public FontPreview createFromParcel(Parcel source) {
            return new FontPreview(source);
        }
    };
    private String url;
    private String desc;
    private String sign;
    private String typefaceName;
    private int color;
    private float size;
    private float scale;

    public FontPreview() {
    }

    public FontPreview( String desc, String sign, String typefaceName ) {
        this.desc = desc;
        this.sign = sign;
        this.typefaceName = typefaceName;
    }

    public FontPreview( String desc, String sign, String typefaceName, int color, float size, float scale ) {
        this.desc = desc;
        this.sign = sign;
        this.typefaceName = typefaceName;
        this.color = color;
        this.size = size;
        this.scale = scale;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later value is misread.
     */
    public FontPreview( Parcel source ) {
        desc = source.readString();
        sign = source.readString();
        typefaceName = source.readString();
        color = source.readInt();
        size = source.readFloat();
        scale = source.readFloat();
    }

    public int getColor() {
        return color;
    }

    public String getDesc() {
        return desc;
    }

    public float getScale() {
        return scale;
    }

    public String getSign() {
        return sign;
    }

    public float getSize() {
        return size;
    }

    public String getTypefaceName() {
        return typefaceName;
    }

    public void setTypefaceName( String typefaceName ) {
        this.typefaceName = typefaceName;
    }

    public String getUrl() {
        return url;
    }

    public void setColor( int color ) {
        this.color = color;
    }

    public void setDesc( String desc ) {
        this.desc = desc;
    }

    public void setScale( float scale ) {
        this.scale = scale;
    }

    public void setSign( String sign ) {
        this.sign = sign;
    }

    public void setSize( float size ) {
        this.size = size;
    }

    public void setUrl( String url ) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( desc );
        dest.writeString( sign );
        dest.writeString( typefaceName );
        dest.writeInt( color );
        dest.writeFloat( size );
        dest.writeFloat( scale );
    }
}
