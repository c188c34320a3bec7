/*
 * Describes how an award is drawn, as Gson maps it from JSON: plain text, colour and URL fields,
 * plus three lists of name/value pairs. The pair lists are merged on first use into a single
 * lookup table keyed by name. The private helpers then read that table either as a label, which is
 * empty when missing, or as an Android colour int with a fallback. The public getters pair each
 * fixed key constant with a default. White is used for text colours and black for button
 * backgrounds. The alignment strings are turned into enums that default to CENTER.
 */
package com.dorvono.peppersdk.model.awards;

import android.graphics.Color;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

@SuppressWarnings("unused")
public class Visualisation implements Serializable {

    /**
     * Parsed by forName, which compares names without regard to case.
     */
    public enum TextAlignment {
        LEFT, RIGHT, CENTER, JUSTIFY;

        /**
         * Any unmatched name gives CENTER. A null name also gives CENTER, because equalsIgnoreCase
         * returns false for null.
         */
        public static TextAlignment forName(final String name) {
            for (final TextAlignment alignment : TextAlignment.values()) {
                if (alignment.name().equalsIgnoreCase(name)) {
                    return alignment;
                }
            }
            return CENTER;
        }
    }

    public enum VerticalAlignment {
        TOP, CENTER, BOTTOM;

        /**
         * Follows the same rules as TextAlignment.forName: matching ignores case, and null or
         * unknown input gives CENTER.
         */
        public static VerticalAlignment forName(final String name) {
            for (final VerticalAlignment alignment : VerticalAlignment.values()) {
                if (alignment.name().equalsIgnoreCase(name)) {
                    return alignment;
                }
            }
            return CENTER;
        }
    }

    /**
     * This and the constants below are names looked up in the merged pair table, not JSON field
     * names.
     */
    private static final String CARD_BACKGROUND_IMAGE_URL = "cardBackground";

    private static final String TERMS_BUTTON_BACKGROUND_COLOUR = "infoButtonBackgroundColour";
    private static final String TERMS_BUTTON_TEXT_COLOUR = "infoButtonTextColour";

    private static final String CARD_OVERLAY_TEXT_COLOR = "overlayTextColour";

    private static final String DONATE_BUTTON_BACKGROUND_COLOUR = "donateButtonBackgroundColour";
    private static final String DONATE_BUTTON_TEXT_COLOUR = "donateButtonTextColour";
    private static final String DONATE_BUTTON_LABEL = "donateButtonLabel";

    private static final String HOME_SCREEN_BUTTON_PRIMARY_LABEL = "loyaltyButtonPrimary";
    private static final String HOME_SCREEN_BUTTON_SECONDARY_LABEL = "loyaltyButtonSecondary";
    private static final String HOME_SCREEN_BUTTON_BACKGROUND_IMAGE_URL =
            "loyaltyButtonBackground";
    private static final String HOME_SCREEN_BUTTON_TEXT_COLOR = "loyaltyButtonTextColour";

    private static final String REDEEM_BUTTON_LABEL = "redemptionButtonLabel";
    private static final String REDEEM_BUTTON_BACKGROUND_COLOUR = "redeemButtonBackgroundColour";
    private static final String REDEEM_BUTTON_TEXT_COLOUR = "redeemButtonTextColour";
    private static final String STACKED_LABEL = "stackedLabel";

    @Expose
    @SerializedName("templates")
    private final List<VisualisationPair> templates;

    @Expose
    @SerializedName("media")
    private final List<VisualisationPair> media;

    @Expose
    @SerializedName("colours")
    private final List<VisualisationPair> colors;

    /**
     * If the JSON supplies this map, the lazy merge is skipped and only these entries are used;
     * otherwise it is built on the first lookup and then reused.
     */
    @Expose
    @SerializedName("allPairsTable")
    private Map<String, String> allPairsTable;

    @Expose
    @SerializedName("subtitleText")
    private final String subtitleText;

    @Expose
    @SerializedName("subtitleTwoText")
    private final String subtitleTwoText;

    @Expose
    @SerializedName("randomiseStampPositions")
    private final boolean randomiseStampPositions;

    @Expose
    @SerializedName("stampColour")
    private final String stampColor;

    @Expose
    @SerializedName("textColour")
    private final String textColor;

    @Expose
    @SerializedName("stampImageUrl")
    private final String stampImageUrl;

    @Expose
    @SerializedName("textAlignment")
    private final String textAlignment;

    @Expose
    @SerializedName("verticalAlignment")
    private final String verticalAlignment;

    @Expose
    @SerializedName("description")
    private final String description;

    @Expose
    @SerializedName("nextCardProgressCopy")
    private final String nextCardProgressCopy;

    @Expose
    @SerializedName("availableCardCopy")
    private final String availableCardCopy;

    /**
     * Unlike the pair-based colours, these overlay fields are returned raw, with no parsing or
     * default.
     */
    @Expose
    @SerializedName("backgroundOverlayOpacity")
    private final float backgroundOverlayOpacity;

    @Expose
    @SerializedName("backgroundOverlayColour")
    private final String backgroundOverlayColor;

    @Expose
    @SerializedName("backgroundImageUrl")
    private final String backgroundImageUrl;

    @Expose
    @SerializedName("terms")
    private final String terms;

    public Visualisation(List<VisualisationPair> templates, List<VisualisationPair> media,
                         List<VisualisationPair> colors, Map<String, String> allPairsTable,
                         String subtitleText, String subtitleTwoText,
                         boolean randomiseStampPositions, String stampColor, String textColor,
                         String stampImageUrl, String textAlignment, String verticalAlignment,
                         String description, String nextCardProgressCopy, String availableCardCopy,
                         float backgroundOverlayOpacity, String backgroundOverlayColor,
                         String backgroundImageUrl, String terms) {
        this.templates = templates;
        this.media = media;
        this.colors = colors;
        this.allPairsTable = allPairsTable;
        this.subtitleText = subtitleText;
        this.subtitleTwoText = subtitleTwoText;
        this.randomiseStampPositions = randomiseStampPositions;
        this.stampColor = stampColor;
        this.textColor = textColor;
        this.stampImageUrl = stampImageUrl;
        this.textAlignment = textAlignment;
        this.verticalAlignment = verticalAlignment;
        this.description = description;
        this.nextCardProgressCopy = nextCardProgressCopy;
        this.availableCardCopy = availableCardCopy;
        this.backgroundOverlayOpacity = backgroundOverlayOpacity;
        this.backgroundOverlayColor = backgroundOverlayColor;
        this.backgroundImageUrl = backgroundImageUrl;
        this.terms = terms;
    }

    /**
     * Later puts replace earlier ones, so a name that repeats keeps the value from whichever list
     * is merged last. Because the table is a Hashtable, a pair with a null name or a null value
     * makes put throw a NullPointerException.
     */
    private void addAllPairsToTable(final List<VisualisationPair> src) {
        for (final VisualisationPair pair : src) {
            allPairsTable.put(pair.getName(), pair.getValue());
        }
    }

    /**
     * Transparent is the default colour, so a missing key draws nothing visible.
     */
    private int getColourForName(final String name) {
        return getColourForName(name, Color.TRANSPARENT);
    }

    /**
     * Every label and colour lookup goes through here, so the table is built lazily before the
     * first read.
     */
    private String getValueForName(final String name) {
        if (allPairsTable == null) {
            initialiseAllPairsTable();
        }
        return allPairsTable.get(name);
    }

    /**
     * Merges templates, then media, then colours. On a duplicate name colours win over media, and
     * media win over templates. Null or empty lists are skipped, which leaves an empty table that
     * returns null for every name.
     */
    private void initialiseAllPairsTable() {
        allPairsTable = new Hashtable<String, String>();

        if (templates != null && !templates.isEmpty()) {
            addAllPairsToTable(templates);
        }

        if (media != null && !media.isEmpty()) {
            addAllPairsToTable(media);
        }

        if (colors != null && !colors.isEmpty()) {
            addAllPairsToTable(colors);
        }
    }

    /**
     * Only a missing key falls back to the default. A value that is present but cannot be parsed
     * reaches Color.parseColor, which throws IllegalArgumentException for strings it cannot read,
     * such as a hex string without its leading hash.
     */
    private int getColourForName(final String name, final int defaultColour) {
        final String string = getValueForName(name);

        int colour = defaultColour;
        if (string != null) {
            colour = Color.parseColor(string);
        }
        return colour;
    }

    /**
     * Returns an empty string rather than null, so callers can set the result as text directly.
     */
    private String getLabelForName(final String name) {
        final String string = getValueForName(name);

        if (string == null) {
            return "";
        }
        return string;
    }

    public String getAvailableCardCopy() {
        return availableCardCopy;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getBackgroundOverlayColor() {
        return backgroundOverlayColor;
    }

    public float getBackgroundOverlayOpacity() {
        return backgroundOverlayOpacity;
    }

    public String getCardBackgroundImageURL() {
        return getLabelForName(CARD_BACKGROUND_IMAGE_URL);
    }

    /**
     * Text colours default to white so that they stay readable over the dark or image backgrounds
     * that the black background defaults imply.
     */
    public int getCardOverlayTextColour() {
        return getColourForName(CARD_OVERLAY_TEXT_COLOR, Color.WHITE);
    }

    public String getDescription() {
        return description;
    }

    public int getDonateButtonBackgroundColour() {
        return getColourForName(DONATE_BUTTON_BACKGROUND_COLOUR, Color.BLACK);
    }

    public String getDonateButtonLabel() {
        return getLabelForName(DONATE_BUTTON_LABEL);
    }

    public int getDonateButtonTextColour() {
        return getColourForName(DONATE_BUTTON_TEXT_COLOUR, Color.WHITE);
    }

    @Deprecated
    public String getHomeScreenButtonBackgroundImageURL() {
        return getLabelForName(HOME_SCREEN_BUTTON_BACKGROUND_IMAGE_URL);
    }

    public String getHomeScreenButtonPrimaryLabel() {
        return getLabelForName(HOME_SCREEN_BUTTON_PRIMARY_LABEL);
    }

    public String getHomeScreenButtonSecondaryLabel() {
        return getLabelForName(HOME_SCREEN_BUTTON_SECONDARY_LABEL);
    }

    public int getHomeScreenButtonTextColour() {
        return getColourForName(HOME_SCREEN_BUTTON_TEXT_COLOR, Color.WHITE);
    }

    public String getNextCardProgressCopy() {
        return nextCardProgressCopy;
    }

    public int getRedeemButtonBackgroundColour() {
        return getColourForName(REDEEM_BUTTON_BACKGROUND_COLOUR, Color.BLACK);
    }

    public String getRedeemButtonLabel() {
        return getLabelForName(REDEEM_BUTTON_LABEL);
    }

    public int getRedeemButtonTextColour() {
        return getColourForName(REDEEM_BUTTON_TEXT_COLOUR, Color.WHITE);
    }

    public String getStackedLabel() {
        return getLabelForName(STACKED_LABEL);
    }

    public String getStampColor() {
        return stampColor;
    }

    public String getStampImageUrl() {
        return stampImageUrl;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getSubtitleTwoText() {
        return subtitleTwoText;
    }

    public String getTerms() {
        return terms;
    }

    public int getTermsButtonBackgroundColour() {
        return getColourForName(TERMS_BUTTON_BACKGROUND_COLOUR, Color.BLACK);
    }

    public int getTermsButtonTextColour() {
        return getColourForName(TERMS_BUTTON_TEXT_COLOUR, Color.WHITE);
    }

    /**
     * The raw string is parsed on every call, so a missing or unknown alignment reads as CENTER.
     */
    public TextAlignment getTextAlignment() {
        return TextAlignment.forName(textAlignment);
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Parsed on every call like getTextAlignment, with CENTER as the fallback.
     */
    public VerticalAlignment getVerticalAlignment() {
        return VerticalAlignment.forName(verticalAlignment);
    }

    public boolean isRandomiseStampPositions() {
        return randomiseStampPositions;
    }
}
