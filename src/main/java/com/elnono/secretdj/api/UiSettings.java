/*
 * Carries the host's look into the Secret DJ screens as one Android Parcelable: fourteen int
 * values and one boolean. Every field is final and set only by the positional constructor.
 * writeToParcel writes the fourteen ints and then the flag as a single byte. The Parcel
 * constructor reads them back in that same order and feeds them to the positional constructor, so
 * the constructor, writeToParcel and the Parcel constructor must all change together. The getters
 * return stored values unchanged, except that disabledColour answers both disabled primary
 * getters.
 */
package com.elnono.secretdj.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The host app's look handed to the Secret DJ screens: an image for the dialogs, the colours of
 * text, backgrounds and action buttons, and whether corners are rounded. The host passes them
 * positionally, in the order of the constructor.
 */
public class UiSettings
        implements Parcelable
{
    /**
     * Android looks this field up by name to rebuild instances from a Parcel. createFromParcel
     * delegates to the Parcel constructor, so the read order is kept in one place.
     */
    public static final Creator<UiSettings> CREATOR = new Creator<UiSettings>()
    {
        @Override
        public UiSettings createFromParcel(Parcel in)
        {
            return new UiSettings(in);
        }

        // Returns an array of the requested size whose slots are all null, as Parcelable.Creator
        // asks for typed arrays.
        @Override
        public UiSettings[] newArray(int size)
        {
            return new UiSettings[size];
        }
    };

    private final int imageResId;
    private final int tintColour;
    private final int anchorBackgroundColour;
    private final int anchorBackgroundColourLight;
    private final int anchorTextColor;
    private final int anchorTextColorLight;
    private final int primaryActionTextColour;
    private final int primaryActionBackgroundColour;
    private final int dividerColour;
    private final int primaryActionBackgroundColourPressed;
    /**
     * One colour serves as both the text and the background of a disabled primary button, while
     * the secondary button keeps its own disabled background field.
     */
    private final int disabledColour;
    private final int secondaryActionBackgroundColour;
    private final int secondaryActionBackgroundColourDisabled;
    private final int secondaryActionBackgroundColourPressed;
    /**
     * Travels through the Parcel as one byte: 1 for true, 0 for false.
     */
    private final boolean roundCorners;

    /**
     * All arguments are positional and none are checked, so swapping two colours still compiles
     * and silently draws the wrong colour. Callers must follow this exact order, because both
     * parcel methods rely on it too.
     */
    public UiSettings(int imageResId, int tintColour, int anchorBackgroundColour, int anchorBackgroundColourLight,
                      int anchorTextColor, int anchorTextColorLight, int primaryActionTextColour,
                      int primaryActionBackgroundColour, int dividerColour, int primaryActionBackgroundColourPressed,
                      int disabledColour, int secondaryActionBackgroundColour, int secondaryActionBackgroundColourDisabled,
                      int secondaryActionBackgroundColourPressed, boolean roundCorners)
    {
        this.imageResId = imageResId;
        this.tintColour = tintColour;
        this.anchorBackgroundColour = anchorBackgroundColour;
        this.anchorBackgroundColourLight = anchorBackgroundColourLight;
        this.anchorTextColor = anchorTextColor;
        this.anchorTextColorLight = anchorTextColorLight;
        this.primaryActionTextColour = primaryActionTextColour;
        this.primaryActionBackgroundColour = primaryActionBackgroundColour;
        this.dividerColour = dividerColour;
        this.primaryActionBackgroundColourPressed = primaryActionBackgroundColourPressed;
        this.disabledColour = disabledColour;
        this.secondaryActionBackgroundColour = secondaryActionBackgroundColour;
        this.secondaryActionBackgroundColourDisabled = secondaryActionBackgroundColourDisabled;
        this.secondaryActionBackgroundColourPressed = secondaryActionBackgroundColourPressed;
        this.roundCorners = roundCorners;
    }

    /**
     * Java evaluates the arguments left to right, so the fourteen readInt calls fill the
     * parameters in declaration order and the final readByte fills roundCorners. Any non-zero byte
     * reads as true.
     */
    protected UiSettings(Parcel in)
    {
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
             in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
             in.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Written in the constructor's order, which the Parcel constructor reads back.
        dest.writeInt(imageResId);
        dest.writeInt(tintColour);
        dest.writeInt(anchorBackgroundColour);
        dest.writeInt(anchorBackgroundColourLight);
        dest.writeInt(anchorTextColor);
        dest.writeInt(anchorTextColorLight);
        dest.writeInt(primaryActionTextColour);
        dest.writeInt(primaryActionBackgroundColour);
        dest.writeInt(dividerColour);
        dest.writeInt(primaryActionBackgroundColourPressed);
        dest.writeInt(disabledColour);
        dest.writeInt(secondaryActionBackgroundColour);
        dest.writeInt(secondaryActionBackgroundColourDisabled);
        dest.writeInt(secondaryActionBackgroundColourPressed);
        dest.writeByte((byte) (roundCorners ? 1 : 0));
    }

    /**
     * Zero, because the Parcel carries only ints and a byte and no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public int getImageResId()
    {
        return imageResId;
    }

    public int getAnchorBackgroundColour()
    {
        return anchorBackgroundColour;
    }

    public int getAnchorTextColor()
    {
        return anchorTextColor;
    }

    public int getAnchorTextColorLight()
    {
        return anchorTextColorLight;
    }

    public int getPrimaryActionTextColour()
    {
        return primaryActionTextColour;
    }

    /**
     * Disabled buttons share one colour for their text and their background.
     */
    public int getPrimaryActionTextColourDisabled()
    {
        return disabledColour;
    }

    public int getPrimaryActionBackgroundColour()
    {
        return primaryActionBackgroundColour;
    }

    /**
     * Returns the same stored value as getPrimaryActionTextColourDisabled.
     */
    public int getPrimaryActionBackgroundColourDisabled()
    {
        return disabledColour;
    }

    public int getPrimaryActionBackgroundColourPressed()
    {
        return primaryActionBackgroundColourPressed;
    }

    public int getSecondaryActionBackgroundColour()
    {
        return secondaryActionBackgroundColour;
    }

    public int getSecondaryActionBackgroundColourDisabled()
    {
        return secondaryActionBackgroundColourDisabled;
    }

    public int getSecondaryActionBackgroundColourPressed()
    {
        return secondaryActionBackgroundColourPressed;
    }

    public boolean isRoundCorners()
    {
        return roundCorners;
    }
}
