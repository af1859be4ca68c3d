/*
 * Builds a full set of slot machine settings from one seeded pseudo-random stream: colors, reel
 * order, speeds, sizes, label icons and texts. Both constructors end in initialize, which creates
 * the Random and then picks from fixed option lists through private helpers in a fixed order,
 * storing each result through its setter. The random helpers all draw through the shared random
 * field, so they only work once initialize has set it. After construction the object is a plain
 * holder, and the setters let callers overwrite any value without touching the others.
 */
package com.lanvodor.common.slot;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SlotMachineConfig
{
    private String adjective;
    private String buttonText;
    private int bonusType;
    private int backgroundColor;
    private int borderColor;
    private int color;
    private int fillColor;
    private List<Integer> delays;
    /**
     * Four entries, a permutation of 0 to 3 chosen by getRandomSlotOrder.
     */
    private List<Integer> order;
    private List<Integer> multipliers;
    /**
     * Three to five icon URLs drawn with repetition, so one URL can appear more than once.
     */
    private List<String> labels;
    private int spinSpeed;
    private int offset;
    private boolean hasBonus;
    private String rewardName;
    private String iconUrl;
    private String title;
    private int width;
    private int reelCount;
    private int multiplier;
    /**
     * The value passed to initialize, reported by getSeed so the same settings can be rebuilt
     * through the seed constructor.
     */
    private long seed;
    /**
     * Created in initialize from the seed and null before that; nextInt reads it for every draw.
     */
    private Random random;
    private int textColor;
    private boolean shuffled;
    private boolean shouldAnimate;
    private int shadowColor;
    private int iconColor;
    private int lineColor;
    private int highlightColor;
    private int accentColor;
    private int glowColor;

    public static final int NAME = 0;
    /**
     * FIRST_INDEX, SECOND_INDEX, THIRD_INDEX and THREE are the values getRandomSlotOrder puts into
     * the order list.
     */
    public static final int FIRST_INDEX = 0;
    public static final int SECOND_INDEX = 1;
    public static final int THIRD_INDEX = 2;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;



    public SlotMachineConfig()
    {
        // The seed drawn here lies in 0 to 9998, so configurations built this way come from only
        // 9999 possible seeds; getSeed reports which one was used.
        Random random = new Random();

        int randomInt = random.nextInt(9999);

        initialize(randomInt);
    }
    /**
     * Passing a value taken from getSeed reproduces that earlier configuration.
     */
    public SlotMachineConfig(long seed)
    {
        initialize(seed);
    }

    /**
     * Lets a helper take a lambda that builds its option list on demand; the lambdas in initialize
     * call Arrays.asList, so each call yields a new list with the same contents.
     */
    private interface ValueSupplier<T>
    {
        List<T> getValueList();
    }

    private static List getValueList(List list)
    {
        return list;
    }

    /**
     * Indexed in parallel with getDarkHexList: initialize reads both at one drawn index, so
     * highlightColor and backgroundColor come as a pair. The first entry is 0, which the border
     * pick rejects.
     */
    private static List getHexList()
    {
        return Arrays.asList(
                0x00000000,
                0xFFF44336,
                0xFFE91E63,
                0xFF3F51B5,
                0xFFFF5722);
    }

    private static List getDarkHexList()
    {
        return Arrays.asList(
                0xFF000000,
                0xFFFFCDD2,
                0xFFF8BBD0,
                0xFFC5CAE9,
                0xFFFFCCBC);
    }

    private static List getBonusTypeList()
    {
        return Arrays.asList(
                0,
                1,
                2
        );
    }

    private static List getAccentColors()
    {
        return Arrays.asList(
                0xFF00B8D4,
                0xFF00B8D4,
                0xFF6200EA,
                0xFFFFD600,
                0xFFD500F9);
    }

    /**
     * One entry only, so a pick from it always returns that color but still uses up a draw.
     */
    private static List getWhiteColors()
    {
        return Arrays.asList(
                0xFFFFFFFF);
    }

    /**
     * Four of the eight entries are null, so rewardName ends up null for half of the draws.
     */
    private static List getBonusNamesList()
    {
        return Arrays.asList(
                null,
                null,
                null,
                null,
                "points",
                "coins",
                "dollars",
                "score"
        );
    }

    private static List getSlotNamesList()
    {
        return Arrays.asList(
                "Casino",
                "Slots",
                "Slot Machine"
        );
    }

    private static List getAdjectivesList()
    {
        return Arrays.asList(
                "Beautiful",
                "Genious",
                "Ultimate",
                "Super",
                "Magical"
                );
    }


    private static List<String> getButtonTextList()
    {
        return Arrays.asList(
                "Spin",
                "Rotate",
                "Start",
                "Go",
                "Go!",
                "Test your luck"
        );
    }

    private static List getSlotOffsetList()
    {
        return Arrays.asList(
                0,
                4,
                16,
                32
        );
    }

    private static List getMultiplierList()
    {
        return Arrays.asList(
                1,
                2,
                5,
                10
        );
    }

    private static List getWidthList()
    {
        return Arrays.asList(
                100,
                125,
                150,
                200
        );
    }

    private static List getWheelDelayList()
    {
        return Arrays.asList(
                15,
                20,
                25,
                30
        );
    }

    private static List getSpinSpeedList()
    {
        return Arrays.asList(
                70,
                80,
                90,
                100
        );
    }

    private static List getMultiplierStepOptions()
    {
        return Arrays.asList(
                1,
                3,
                5);
    }

    /**
     * Every helper whose result varies gets its randomness here, so each call advances the seeded
     * stream by one draw.
     */
    private int nextInt(int n)
    {
        return random.nextInt(n);
    }

    /**
     * True when the draw is above zero, which has probability (boundary - 1) / boundary; for 2
     * that is one half.
     */
    private boolean getBooleanUsingNextInt(int boundary)
    {
        return nextInt(boundary) > 0;
    }

    private <T> List<T> toArrayList(T[] array)
    {
        List<T> list = new ArrayList<>(array.length);
        for (int i = 0; i < array.length; i++)
        {
            list.add(array[i]);
        }
        return list;
    }

    private <T> T getRandomItem(List<T> items)
    {
        // Uses exactly one draw; an empty list makes nextInt throw IllegalArgumentException.
        return items.get(nextInt(items.size()));
    }

    private List<Integer> getRandomIntList(int current_boundary)
    {
        List<Integer> list = new ArrayList<>(4);

        for (int i = 0; i < 4; i++)
        {
            list.add(nextInt(current_boundary));
        }
        return list;
    }

    private <T> T getItem(int randomInt, ValueSupplier<T> hexValues )
    {
        // Makes no draw: the caller supplies the index, which lets initialize read two parallel
        // lists with one draw.
        List<T> list = hexValues.getValueList();
        return list.get(randomInt);
    }

    private <T> T getAt(int index, List<T> items)
    {
        return items.get(index);
    }

    private <T> T getRandomItem(ValueSupplier<T> ps )
    {
        // Asks the supplier twice but draws once; both lists have equal contents, so the size
        // bound fits the list the element comes from.
        return ps.getValueList().get(nextInt(ps.getValueList().size()));
    }

    // Picks a random value that is none of the excluded ones
    private <T> T getRandomItemExcluding(ValueSupplier<T> ps, T... excluded )
    {
        // Each rejected pick costs another draw, so how many draws happen here depends on the seed
        // and shifts all later values. The guard rejects lists with fewer than two entries before
        // the loop starts.
        if(ps.getValueList().size() <2)
            throw new IllegalStateException("infinite loop");

        T item;
        do
        {
            item = getRandomItem(ps);
        } while (contains(item, excluded));
        return item;
    }

    private <T> T getRandomItemOtherThan(T val1, ValueSupplier<T> ps )
    {
        // Compares with equals, so a boxed int argument matches an equal Integer entry; each
        // repeat draws again, as in the excluding variant.
        if(ps.getValueList().size() <2)
            throw new IllegalStateException("infinite loop");

        T item = getRandomItem(ps);
        while(item.equals(val1))
        {
            item = getRandomItem(ps);
        }
        return item;
    }

    private <T> boolean contains(T item, T[] items)
    {
        for (int i = 0; i < items.length; i++)
        {
            if (item.equals(items[i]))
            {
                return true;
            }
        }
        return false;
    }

    private Object argumentAt(int index, Object... arguments)
    {
        return arguments[index];
    }

    private List<Integer> getRandomSlotOrder()
    {
        // Makes exactly two draws and yields one of four orders, each with chance one quarter:
        // [0,1,2,3], [0,3,1,2], [3,2,0,1] or [3,0,1,2]. The last entry is whichever index the
        // first three left out.
        List<Integer> indexList = new ArrayList<>(4);
        boolean booleanUsingNextInt = getBooleanUsingNextInt(2);
        int nextInt = 0;
        if (booleanUsingNextInt)
        {
            indexList.add(FIRST_INDEX);
            if (getBooleanUsingNextInt(2))
            {
                indexList.add(SECOND_INDEX);
                indexList.add(THIRD_INDEX);
                nextInt = THREE;
            } else
                {
                indexList.add(THREE);
                indexList.add(SECOND_INDEX);
                nextInt = THIRD_INDEX;
            }
        } else
            {
            indexList.add(THREE);
            if (!getBooleanUsingNextInt(2))
            {
                indexList.add(THIRD_INDEX);
                indexList.add(FIRST_INDEX);
                nextInt = SECOND_INDEX;
            } else
                {
                indexList.add(FIRST_INDEX);
                indexList.add(SECOND_INDEX);
                nextInt = THIRD_INDEX;
            }
        }
        indexList.add(nextInt);
        return indexList;
    }

    private <T> List<T> randomItemsFrom(int i, ValueSupplier<T> ps )
    {
        // Draws i times with repetition; for i = 4 over {1, 3, 5} a result such as [3, 3, 1, 5] is
        // possible.
        List<T> list = new ArrayList<>();
        for (int k = 0; k < i; k++)
        {
            list.add(ps.getValueList().get(nextInt(ps.getValueList().size())));
        }
        return list;
    }

    public void setColor(int color)
    {
        this.color = color;
    }

    public void setOrder(List<Integer> order)
    {
        // Keeps the caller's list itself, so later changes to that list show up in this config.
        this.order = order;
    }

    public void setLabels(List<String> labels)
    {
        this.labels = labels;
    }
    public void setHighlightColor(int highlightColor) {this.highlightColor = highlightColor;}
    public void setAccentColor( int accentColor) {this.accentColor = accentColor;}


    public void setDelays(List<Integer> delays)
    {
        this.delays = delays;
    }

    public void setBorderColor(int borderColor)
    {
        this.borderColor = borderColor;
    }

    public void setShuffled(boolean shuffled)
    {
        this.shuffled = shuffled;
    }

    public void setIconColor(int iconColor)
    {
        this.iconColor = iconColor;
    }

    public void setRewardName(String rewardName)
    {
        this.rewardName = rewardName;
    }

    public void setMultipliers(List<Integer> multipliers)
    {
        this.multipliers = multipliers;
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    public void setHasBonus(boolean hasBonus)
    {
        this.hasBonus = hasBonus;
    }

    public void setIconUrl(String iconUrl)
    {
        this.iconUrl = iconUrl;
    }

    public void setFillColor(int fillColor)
    {
        this.fillColor = fillColor;
    }

    public void setButtonText(String buttonText)
    {
        this.buttonText = buttonText;
    }

    public void setSpinSpeed(int spinSpeed)
    {
        this.spinSpeed = spinSpeed;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setGlowColor(int glowColor)
    {
        this.glowColor = glowColor;
    }

    public void setAdjective(String adjective)
    {
        this.adjective = adjective;
    }

    public void setReelCount(int reelCount)
    {
        this.reelCount = reelCount;
    }

    public void setMultiplier(int multiplier)
    {
        this.multiplier = multiplier;
    }

    public void setBonusType(int bonusType)
    {
        this.bonusType = bonusType;
    }

    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    public void setLineColor(int lineColor)
    {
        this.lineColor = lineColor;
    }

    public void setShouldAnimate(boolean shouldAnimate)
    {
        this.shouldAnimate = shouldAnimate;
    }

    public void setShadowColor(int shadowColor)
    {
        this.shadowColor = shadowColor;
    }

    /**
     * Every value below comes from one Random seeded with SEED, so the same seed always rebuilds
     * the same settings. This rests on the number and order of draws: adding, removing or
     * reordering any call that reaches nextInt changes every later value for all existing seeds.
     */
    public void initialize(long SEED) {
        setSeed(SEED);

        // A new Random replaces any earlier one, so calling initialize again on the same object
        // restarts the stream from this seed.
        random = new Random(SEED);

        ValueSupplier<Integer> darkHexList = () -> getDarkHexList();
        ValueSupplier<Integer> hexList = () -> getHexList();
        ValueSupplier<Integer> accentColors = () -> getAccentColors();
        ValueSupplier<Integer> whiteColors = () -> getWhiteColors();
        ValueSupplier<Integer> bonusTypeList = () -> getBonusTypeList();

        // Thirty-three entries; each label draw is bounded by this length, so changing the list
        // alters the labels for existing seeds.
        List<String> iconsList = Arrays.asList(
                "https://raw.githubusercontent.com/google/material-design-icons/master/toggle/drawable-xxhdpi/ic_star_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/toggle/drawable-xxhdpi/ic_star_border_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/social/drawable-xxhdpi/ic_whatshot_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/social/drawable-xxhdpi/ic_mood_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/social/drawable-xxhdpi/ic_cake_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/places/drawable-xxhdpi/ic_ac_unit_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/places/drawable-xxhdpi/ic_casino_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/navigation/drawable-xxhdpi/ic_cancel_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/maps/drawable-xxhdpi/ic_local_florist_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/image/drawable-xxhdpi/ic_music_note_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/image/drawable-xxhdpi/ic_filter_vintage_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/file/drawable-xxhdpi/ic_cloud_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/editor/drawable-xxhdpi/ic_bubble_chart_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/device/drawable-xxhdpi/ic_brightness_high_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/content/drawable-xxhdpi/ic_gesture_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/content/drawable-xxhdpi/ic_report_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/communication/drawable-xxhdpi/ic_call_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/av/drawable-xxhdpi/ic_videocam_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_visibility_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_store_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_thumb_up_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_android_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_stars_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_pan_tool_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_lock_outline_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_lightbulb_outline_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_language_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_fingerprint_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_favorite_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_favorite_border_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_card_giftcard_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_change_history_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_done_black_48dp.png"
        );
        // Four entries; iconUrl is picked straight from this list.
        List<String> bonusIcons = Arrays.asList(
                "https://raw.githubusercontent.com/google/material-design-icons/master/editor/drawable-xxhdpi/ic_monetization_on_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/editor/drawable-xxhdpi/ic_attach_money_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_euro_symbol_black_48dp.png",
                "https://raw.githubusercontent.com/google/material-design-icons/master/action/drawable-xxhdpi/ic_copyright_black_48dp.png"

        );
        ValueSupplier<String>  icons = () -> getValueList(iconsList);

        setOrder(getRandomSlotOrder());



        // Four multipliers from {1, 3, 5}, with repetition.
        setMultipliers(randomItemsFrom(4, () -> getMultiplierStepOptions()));

        // Generate colors
        int primaryColor = nextInt(hexList.getValueList().size());
        // Both indexes are drawn before any color is set. primaryColor is reused for
        // highlightColor and backgroundColor, and secondaryColor for accentColor and glowColor,
        // which therefore always match.
        int secondaryColor = nextInt(accentColors.getValueList().size());

        setHighlightColor(getItem(primaryColor, hexList));
        setAccentColor(getItem(secondaryColor, accentColors));
        setGlowColor(getItem(secondaryColor, accentColors));

        // All three draw from the one-entry list and get 0xFFFFFFFF, yet each call still advances
        // the stream.
        setShadowColor(getRandomItem(whiteColors));
        setIconColor(getRandomItem(whiteColors));
        setLineColor(getRandomItem(whiteColors));
        setBackgroundColor(getItem(primaryColor, darkHexList));


        ValueSupplier<Integer> widths = () -> getWidthList();
        ValueSupplier<Integer> delays = () -> getWheelDelayList();
        ValueSupplier<Integer> spinSpeeds = () -> getSpinSpeedList();

        // Four delays from {15, 20, 25, 30}, with repetition.
        setDelays(randomItemsFrom(4, delays));
        setWidth(getRandomItem(widths));
        // Rejects the entry equal to 0, so the border never takes the first hex entry.
        setBorderColor(getRandomItemOtherThan(0, hexList));
        // Compares against the background chosen above, so fill and background always differ after
        // initialize.
        setFillColor(getRandomItemOtherThan(backgroundColor, darkHexList));
        setBonusType(getRandomItem(bonusTypeList));

        // Redraws both values while their product exceeds 330. The reel count is 3, 4 or 5: with 3
        // every speed fits (at most 300), with 4 only 70 or 80 fit (280, 320), and with 5 even 70
        // gives 350, so a draw of 5 is always redrawn.
        do {
            setSpinSpeed(getRandomItem(spinSpeeds));
            setReelCount(nextInt(3) + 3);
        } while((getSpinSpeed() * getReelCount()) > 330);

        setHasBonus(getBooleanUsingNextInt(2));
        setMultiplier((Integer) getRandomItem(() -> getMultiplierList()));
        // A separate draw from the same list as accentColor, so color can differ from it.
        setColor(getRandomItem(accentColors));
        setOffset((Integer) getRandomItem(() -> getSlotOffsetList()));


        // These four use the List overload, one draw each.
        setButtonText(getRandomItem(getButtonTextList()));
        setAdjective((String) getRandomItem(getAdjectivesList()));
        setTitle((String) getRandomItem(getSlotNamesList()));
        setRewardName((String) getRandomItem(getBonusNamesList()));


        setIconUrl(getRandomItem(bonusIcons));

        // nextInt(3) + 3 sets a count of 3 to 5 labels, each drawn from the icon URL list.
        setLabels(randomItems(nextInt(3) + 3, icons));

        // Excludes the fill color and 0xFFFFD600. None of the dark colors is an accent color, so
        // only 0xFFFFD600 is removed. textColor is then 0xFF00B8D4 half the time, because that
        // value is listed twice, and otherwise 0xFF6200EA or 0xFFD500F9.
        setTextColor(getRandomItemExcluding(accentColors, new Integer[]{getFillColor(), Color.parseColor("#FFD600")}));

         // Each flag is true when its draw is 0, with chance one half; the branches only store the
         // negated result.
         if(!getBooleanUsingNextInt(2))
        {
            setShouldAnimate(true);
        }
         else
        {
            setShouldAnimate(false);
        }


        if(!getBooleanUsingNextInt(2))
        {
            setShuffled(true);
        }
        else
        {
            setShuffled(false);
        }


        if(reelCount == 5)
        {
            setSpinSpeed(spinSpeeds.getValueList().get(0));
        }

    }

    public int getBackgroundColor()
    {
        return backgroundColor;
    }

    /**
     * Changing this after initialize leaves fillColor as it was, though fillColor was chosen only
     * to differ from the original background.
     */
    public void setBackgroundColor(int backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }


    /**
     * Only records the value and redraws nothing; initialize must run to rebuild the settings from
     * a new seed.
     */
    public void setSeed(long seed)
    {
        this.seed = seed;
    }
    public long getSeed()
    {
        return seed;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public boolean shouldAnimate()
    {
        return shouldAnimate;
    }

    public boolean isShuffled()
    {
        return shuffled;
    }


    /**
     * 3 or 4 after initialize, given the speed check there.
     */
    public int getReelCount()
    {
        return reelCount;
    }

    public List<Integer> getOrder()
    {
        return order;
    }

    public List<Integer> getMultipliers()
    {
        return multipliers;
    }

    public List<Integer> getDelays()
    {
        return delays;
    }

    /**
     * 0, 1 or 2 after initialize.
     */
    public int getBonusType()
    {
        return bonusType;
    }

    public int getGlowColor()
    {
        return glowColor;
    }

    public int getLineColor()
    {
        return lineColor;
    }

    public int getShadowColor()
    {
        return shadowColor;
    }

    public int getHighlightColor() {return highlightColor; }

    public int getIconColor() {  return iconColor;  }

    public int getAccentColor() {  return accentColor; }




    private <T> List<T> randomItems(int count, ValueSupplier<T> icons)
    {
        // Draws count items with repetition; labels are built through this method.
        List<T> list = new ArrayList<>(count);


        for (int i = 0; i < count; i++)
        {
            T item = getRandomItem(icons);
            list.add(item);
        }
        return list;
    }


    public int getSpinSpeed()
    {
        return spinSpeed;
    }

    public int getWidth()
    {
        return width;
    }

    public boolean hasBonus()
    {
        return hasBonus;
    }

    public int getMultiplier()
    {
        return multiplier;
    }

    public int getColor()
    {
        return color;
    }

    public int getOffset()
    {
        return offset;
    }

    public int getBorderColor()
    {
        return borderColor;
    }

    public String getButtonText()
    {
        return buttonText;
    }

    public String getAdjective()
    {
        return adjective;
    }

    public String getTitle()
    {
        return title;
    }

    public int getFillColor()
    {
        return fillColor;
    }

    public String getRewardName()
    {
        return rewardName;
    }

    /**
     * One of the four bonus icon URLs after initialize.
     */
    public String getIconUrl()
    {
        return iconUrl;
    }

    /**
     * Holds URLs from the icon list in initialize, not display text.
     */
    public List<String> getLabels()
    {
        return labels;
    }
}
