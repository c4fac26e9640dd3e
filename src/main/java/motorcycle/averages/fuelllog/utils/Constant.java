/*
 * Holds the app's shared string keys, request codes, date patterns and fixed option lists as
 * static finals, so every caller reads the same value. The class has no methods and no changing
 * state; its members are only read. Most key strings equal their own field names, so two keys stay
 * distinct as long as their field names do.
 */
package motorcycle.averages.fuelllog.utils;

public class Constant {
    public static final String bSERVICE_DETAIL_ITEM = "bSERVICE_DETAIL_ITEM";
    public static final String bREMINDER_DETAIL_ITEM = "bREMINDER_DETAIL_ITEM";
    public static final String bVEHICLE_DETAIL_ITEM = "bVEHICLE_DETAIL_ITEM";
    /**
     * Unlike the keys around them, these two hold short lowercase values, so anything matching a
     * stored entry must use exactly title and url.
     */
    public static final String bTITLE = "title";
    public static final String bURL = "url";
    /**
     * Request codes 555, 556 and 557 differ, so one result handler can tell the setting, add and
     * edit flows apart; a new code must not reuse them or 8810 and 8811 below.
     */
    public static final int oarREQ_CODE_ADD_VEHICLE = 556;
    public static final int oarREQ_CODE_EDIT_VEHICLE = 557;
    public static final int oarREQ_CODE_SETTING = 555;
    public static final String bSIDE_DRAWER_SELECTED_ID = "bSIDE_DRAWER_SELECTED_ID";
    public static final String sCURRENT_DATE = "sCURRENT_DATE";
    public static final String sLOGIN_INFO = "sLOGIN_INFO";
    public static final String sSESSION_ID = "sSESSION_ID";
    public static final String sUSER_TOKEN = "sUSER_TOKEN";
    public static final String sUSER_ID = "sUSER_ID";
    public static final String sUSER_LATITUDE = "sUSER_LATITUDE";
    public static final String sUSER_LONGITUDE = "sUSER_LONGITUDE";
    public static final String brFINISH_ACTIVITY = "brFINISH_ACTIVITY";
    public static final String sTODAYS_CLICK = "sTODAYS_CLICK";
    /**
     * The pattern gives a two-digit day and month and a four-digit year separated by spaces, so
     * two formatted values are equal exactly when they fall on the same calendar day.
     */
    public static final String DATE_FORMAT_GOOGLE_ADMOB = "dd MM yyyy";
    public static final String sBANNER_TODAYS_CLICK = "sBANNER_TODAYS_CLICK";
    public static final String sADS_RESPONSE = "sADS_RESPONSE";
    public static final String sLOAD_LIMIT = "sLOAD_LIMIT";

    /**
     * MMM gives a short month name instead of a number, so the formatted text depends on the
     * locale used.
     */
    public static final String COMMON_DATE_FORMAT = "dd-MMM-yyyy";
    public static final int oprREQUEST_PERMISSION = 8810;
    public static final int oprREQUEST_GPS = 8811;

    /**
     * priceUnitType, lengthUnitType and fuelUnitType each offer two choices: index 0 holds INR, KM
     * or Ltr and index 1 the alternative.
     */
    public static final String[] priceUnitType = {"INR", "US"};
    public static final String[] lengthUnitType = {"KM", "Miles"};
    public static final String[] fuelUnitType = {"Ltr", "Gal"};
    public static final String[] remainderType = {"Services", "Fuel Filling"};
    /**
     * Codes are not unique: XOF, XAF, AUD, NOK and others appear more than once, so a search by
     * value can match several positions and indexOf returns only the first.
     */
    public static final String[] currencyCodes = {"USD","AFN","ALL","DZD","EUR","AOA","XCD","ARS","AMD","AWG","AUD","AZN","BSD","BHD","BDT","BBD","BYN","BZD","XOF","BMD","BTN","INR","BOB","BOV","BAM","BWP","NOK","BRL","BND","BGN","XOF","BIF","CVE","KHR","XAF","CAD","KYD","XAF","CLF","CLP","CNY","AUD","COP","COU","KMF","CDF","NZD","CRC","HRK","CUC","CUP","ANG","CZK","XOF","DKK","DJF","XCD","DOP","EGP","SVC","ERN","EUR","ETB","FKP","DKK","FJD","GMD","GEL","GHS","GIP","GTQ","HTG","HNL","ISK","IDR","IRR","IQD","ILS","JMD","JPY","KZT","KES","KPW","KRW","KWD","KGS","LAK","LSL","LRD","CHF","MOP","MGA","MWK","MYR","MVR","MRU","MUR","MXN","MXV","MDL","MAD","MZN","MMK","NAD","ZAR","AUD","NPR","NZD","NIO","NOK","OMR","PKR","PAB","PGK","PYG","PEN","PHP","PLN","QAR","RON","RUB","RWF","SHP","SCR","SLL","SGD","ANG","ZAR","SSP","NOK","SZL","CHE","CHF","CHW","SYP","TWD","TJS","TZS","THB","TOP","TTD","TND","TRY","TMT","YER","ZMW","ZWL"};
    public static final String[] distanceMeters = {"KM","Miels"};
    public static final String[] volumeMeters = {"Ltr","Gallons"};
    /**
     * For 10 volume over 200 distance, the second label's ratio is 0.05 and the third's is 20.
     */
    public static final String[] consumptionMatrix = { "volume/100 * distance","volume/distance", "distance/volume"};
    /**
     * Nine labels, one for each pairing of three field orders with dot, slash and dash separators,
     * grouped by separator.
     */
    public static final String[] dateFormats = { "DD.MM.YYYY","MM.DD.YYYY", "YYYY.MM.DD","DD/MM/YYYY","MM/DD/YYYY", "YYYY/MM/DD", "DD-MM-YYYY", "MM-DD-YYYY", "YYYY-MM-DD"};
    /**
     * Five period choices, in the order weekly, monthly, yearly, total, custom.
     */
    public static final String[] lengthStatisticsUnitType = {"Weekly Statistics", "Monthly Statistics", "Yearly Statistics", "Total Statistics", "Custom Statistics"};
    /**
     * Maker names; Mahindra appears twice, and the trailing comma is accepted by Java without
     * adding an element.
     */
    public static final String[] companyName = {"Yamaha","Royal Enfield","Honda","Hero","Bajaj","TVS","Suzuki","Mahindra","KTM","Harley Davidson",
            "Maruti Suzuki","Hyundai","Mahindra","Tata","Toyota","Renault","Ford","Nissan","Volkswagen",
            "Tata Motors","Ashok Leyland","Mahindra & Mahindra","Eicher","Swaraj","Asia MotorWorks","Hindustan Motors",
            "BharatBenz","MAN Trucks","Scania","Volvo","Force",};


    /**
     * Flat list of model names mixing two-wheelers, cars and trucks; nothing in it ties an entry
     * to a maker in companyName, and 914R MD appears twice.
     */
    public static final String[] modelName = {
            "VMAX", "YZF R1M FAZER-FI", "FZS-FI", "SZ-RR VER 2.0", "Saluto", "Café Racer", "Cruiser", "Retro Street", "Standard Street", "Himalaya",
            "Stunner", "Shine", "CD100", "Livo", "Dream", "CBR", "Activa", "Aviator", "Navi", "CB Unicorn",
            "Karizma", "Xtreme", "Hunk", "Impulse", "Achiever", "Ignitor", "Glamour", "Passion", "Splendor", "Duet",
            "Maestro", "Edge", "HF Dawn", "HF deluxe", "Pulsar", "Discover", "Avenger", "Platina", "Boxer", "CT and V",
            "Apache", "Phoenix 125", "Victor", "StaR City+", "Sport", "Max4R", "Jupiter", "Wego", "Scooty Zest 110", "Scooty Streak",
            "Scooty Pep +", "XL mopeds", "Gixxer", "Slingshot", "Hayate", "Access", "Let’s", "Swish", "GSX", "Hayabusa",
            "Intruder", "V-storm", "ATVs", "Gusto", "Mojo", "Centuro", "Duro DZ", "RodioUzo", "GenZe", "MX",
            "Enduro", "Freeride", "Travel", "Sports Tourer", "Naked", "Davidson Street 750", "Iron 883", "1200 Custom", "Forty-Eight", "Roadster",
            "Street Bob", "Fat Bob", "Fat Boy", "Heritage Softail Classic", "Road King", "New Ertiga", "Baleno", "Swift", "Vitara Brezza", "Dzire",
            "Ertiga", "Alto 800", "Celerio", "Alto K10", "Wagon R 1.0", "Eeco", "Omni", "Santro", "Elite i20", "Creta",
            "Verna", "Grand i10", "Scorpio", "XUV500", "Marazzo", "Bolero", "Tiago", "Nexon", "Nano", "Etios Liva",
            "Platinum Etios", "Etios Cross", "Yaris", "Innova", "Fortuner", "KWID", "Duster", "Captur", "Lodgy", "EcoSport",
            "Aspire", "Freestyle", "Figo", "Endeavour", "Mustang", "Terrano", "Sunny", "Micra", "GT-R", "Polo",
            "Vento", "Ameo", "Tiguan", "Prima", "M&HCV Construck", "Light Trucks", "M&HCV Cargo", "ULTRA", "Xenon Pickup", "ACE",
            "Super Ace Mint", "Buses", "Winger", "Magic", "Magic Iris", "2518 HD", "3118 HD", "Captain 2518",  "Captain 2523 HR",
            "Captain 3718", "MAHINDRA ALFA LOAD", "MAHINDRA BIG BOLERO PIK-UP", "PRO 1049", "PRO 1050", "PRO 1055", "PRO 1055K", "PRO 1080XPT", "PRO 5025",
            "Supreme GS", "Super GS", " Samrat HD 19", "SML Isuzu", "914R MD", "914R MD", "1214R MD", "1617R", "1623R", "1623C", "2523R", "2523C",
            "4028", "VOLVO FH 520 PULLER", "FM 370" , "FM 400", "FM 480",
    };


}
