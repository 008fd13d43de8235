/*
 * Defines the twelve zodiac signs, each with a numeric code, a Chinese display name and a
 * month.day date range. randomConstellation picks a random ordinal through randomOrdinal and maps
 * it back to a sign through valueOfOrdinal.
 */
package com.cynotec.service.dto.enums;

/**
 * 星座
 */
public enum ConstellationEnum {

    Aquarius(1, "水瓶座", "1.20-2.18"),
    Pisces(2, "双鱼座", "2.19-3.20"),
    Aries(3, "白羊座", "3.21-4.20"),
    Taurus(4, "金牛座", "4.21-5.20"),
    Gemini(5, "双子座", "5.21-6.21"),
    Cancer(6, "巨蟹座", "6.22-7.22"),
    Leo(7, "狮子座", "7.23-8.22"),
    Virgo(8, "处女座", "8.23-9.22"),
    Libra(9, "天秤座", "9.23-10.22"),
    Scorpio(10, "天蝎座", "10.23-11.21"),
    Sagittarius(11, "射手座", "11.22-12.21"),
    /**
     * Declaration order sets the ordinals 0 to 11 that the random pick and valueOfOrdinal use, so
     * reordering changes them but not the value codes.
     */
    Capricorn(12, "摩羯座", "12.22-1.19");

    private Integer value;
    private String name;
    private String date;

    ConstellationEnum(Integer val, String name, String date) {
        this.value = val;
        this.name = name;
        this.date = date;
    }

    public Integer getValue() {
        return value;
    }

    public String getDate() {
        return this.date;
    }

    public String getName()
    {
        return name;
    }

    /**
     * 随机生成星座
     */
    public static ConstellationEnum randomConstellation() {
        return valueOfOrdinal(randomOrdinal());
    }

    private static int randomOrdinal() {
        // Math.random returns a value in [0,1), so scaling by 12 and truncating gives 0 to 11; for
        // example, 0.99 * 12 = 11.88 becomes 11, which is Capricorn.
        return (int) (Math.random() * ConstellationEnum.values().length);
    }

    /**
     * Scans for a matching ordinal, which here is value minus one (ordinal 0 is Aquarius).
     * Ordinals outside 0 to 11, such as 12 or -1, return null.
     */
    public static ConstellationEnum valueOfOrdinal(int ordinal) {

        for (ConstellationEnum  o : ConstellationEnum .values()) {
            if (o.ordinal() == ordinal) {
                return o;
            }
        }

        return null;
    }

    // Lookup by birthday is not implemented; always yields null.
    public static ConstellationEnum getByBirthday(String birthday) {
        if(birthday==null)
        {
            return null;
        }
        return null;
    }

}
