/*
 * Turns timestamps, Date objects and date strings into display text, mostly Chinese relative
 * phrases such as "刚刚", "昨天" or weekday names, and parses strings in a few fixed patterns back
 * into Date values. showMessageDate is the main chain: it parses a "yyyy-MM-dd HH:mm:ss" string,
 * compares it with the current time and passes the Date to one of the show* builders, which use
 * chageNumber, chageMinutesNumber and weekDisplay for their parts. The formatting methods and
 * parseDateFromString share one static SimpleDateFormat, and each resets its pattern with
 * applyPattern before use; the other parsers create their own formatter. Parse failures usually
 * end in a null result, except in ConverToDate, which throws.
 */
package com.belnofen.top.util;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Desc:  时间格式化工具
 */
public class TimeFormatUtil {

    /*分钟转换为秒*/
    private static final int TIME_STEP = 60;

    /*星期的标示*/
    private static final int WEEK_SUNDAY = 1;
    /**
     * The WEEK_ values match the Calendar.DAY_OF_WEEK numbering, Sunday 1 through Saturday 7,
     * which weekDisplay switches on.
     */
    private static final int WEEK_MONDAY = 2;
    private static final int WEEK_TUESDAY = 3;
    private static final int WEEK_WEDNESDAY = 4;
    private static final int WEEK_THIRSDAY = 5;
    private static final int WEEK_FRIDAY = 6;
    private static final int WEEK_SATURDAY = 7;
    /**
     * STEP_ZERO and STEP_ONE are offsets in the month helpers: the substring start, and the shift
     * between 1-based months or days and 0-based Calendar months or array indexes.
     */
    private static final int STEP_ZERO = 0;
    private static final int STEP_ONE = 1;
    /**
     * Seven days, used as the week threshold in formarInterval and showMessageDate.
     */
    private static final int WEEK_LENGTH = 7;

    //日期格式化
    private static SimpleDateFormat formater = new SimpleDateFormat(
            "yyyy-MM-dd");

    /* *.* Time Format Map. */
    public static String DATE_KLINE = "MM.dd HH:mm";
    public static String DAY_KLINE = "yyyy-MM-dd";

    /*获取时间间隔，精确到月*/
    public static String formarInterval(long interval) {
        // interval is an epoch time in milliseconds, not a duration; zero or below returns "无",
        // and otherwise its age in seconds picks the bucket below.
        if (interval <= 0) {
            return "无";
        }
        StringBuilder intervalTime = new StringBuilder();
        Date date = new Date();
        int month = date.getMonth();
        // Age in whole seconds; a future timestamp gives a negative value and so falls into "刚刚".
        long intervalInSecond = (date.getTime() - interval) / 1000;
        System.out.println(intervalInSecond);
        // The 60 s and 3600 s bounds are inclusive, so exactly one hour reads "60分钟前", while the
        // day and week bounds are exclusive.
        if (intervalInSecond <= 60) {//小于1分钟
            intervalTime.append("刚刚");
            return intervalTime.toString();
        } else if (intervalInSecond <= 60 * 60) {//小于1小时
            intervalTime.append((int) (intervalInSecond / 60));
            intervalTime.append("分钟前");
            return intervalTime.toString();
        } else if (intervalInSecond < 24 * 60 * 60) {//小于一天
            intervalTime.append((int) (intervalInSecond / (60 * 60)));
            intervalTime.append("小时前");
            return intervalTime.toString();
        } else if (intervalInSecond < WEEK_LENGTH * 24 * 60 * 60) {//大于1天小于7天
            // Example: 3 days and 5 hours is 277200 s, and 277200 / 86400 = 3, giving "3天前".
            intervalTime.append((int) (intervalInSecond / (24 * 60 * 60)));
            intervalTime.append("天前");
            return intervalTime.toString();
        } else if (intervalInSecond < 30 * 24 * 60 * 60) {//大于1周小于1个月
            intervalTime.append((int) (intervalInSecond / (WEEK_LENGTH * 24 * 60 * 60)));
            intervalTime.append("周前");
            return intervalTime.toString();
        } else {
            return "一个月以前";
        }
    }

    /**
     * * 获取日期年份差
     *
     * @param fromDate
     * @param toDate
     * @return
     */
    public static int yearDateDiff(String fromDate, String toDate) {
        // Only the year field counts: "2018-12-31" to "2021-01-01" parses as 2018 and 2021 and
        // yields 3. A null or empty string becomes the current year.
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        from.setTime(stringTodate(fromDate, "yyyy"));
        to.setTime(stringTodate(toDate, "yyyy"));
        return to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
    }

    public static Date stringTodate(String str, String formateType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formateType);
        Date date = null;
        // With no input the current time is formatted and parsed back, so the result is now cut
        // down to the pattern's fields; with "yyyy" that is midnight on January 1 of this year.
        if (str == null || str.equals("")) {
            String endStr = formatter.format(new Date());
            try {
                date = formatter.parse(endStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Parsing, formatting and parsing again keeps only the fields in formateType, and
                // parse ignores text past the pattern: "2020-05-17" under "yyyy-MM" comes back as
                // May 1, 2020 at midnight.
                date = formatter.parse(formatter.format(formatter.parse(str)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date;
    }

    /**
     * 将字符串转化为时间类型
     * * @param sDate
     * * @return
     */
    public static Date parseDateFromString(String sDate) {
        Date dReturn = null;
        try {
            // The shared formatter's pattern is reset because the other formatting methods leave
            // their own pattern on it; any failure is swallowed and null is returned.
            formater.applyPattern("yyyy-MM-dd");
            dReturn = formater.parse(sDate);
        } catch (Throwable exp) {
        }
        return dReturn;
    }

    /**
     * 字符串转小日期
     *
     * @param sourceTime
     * @return
     * @throws Exception
     */
    public static Date ConverToDate(String sourceTime) throws Exception {
        SimpleDateFormat simFor = new SimpleDateFormat("yyyy-MM-dd");
        // Unlike the other parsers, a malformed string reaches the caller as a ParseException.
        Date date = simFor.parse(sourceTime);
        return date;
    }

    /**
     * 小日期类型转 字符串
     *
     * @return
     */
    public static String format(Date dateValue) {
        // Resets the shared pattern too; March 5, 2021 yields "2021-03-05", and showMessageDate
        // relies on the year being the first four characters.
        formater.applyPattern("yyyy-MM-dd");
        return formater.format(dateValue);
    }

    //小时类型
    public static String formatToSeconds(Date dateValue) {
        // Same shared formatter with a 24-hour time added, e.g. "2021-03-05 14:07:09".
        formater.applyPattern("yyyy-MM-dd HH:mm:ss");
        return formater.format(dateValue);
    }

    /**
     * 中文格式 *
     *
     * @param dateValue *
     * @return
     */
    public static String format2CN(Date dateValue) {
        String sReturn = null;
        try {
            // e.g. "2021年03月05日"; any failure is swallowed and null is returned.
            formater.applyPattern("yyyy年MM月dd日");
            sReturn = formater.format(dateValue);
        } catch (Throwable exp) {
        }
        return sReturn;
    }

    /**
     * * 中文格式 *
     *
     * @param dateValue * @return
     */
    public static String formatDotted(Date dateValue) {
        String sReturn = null;
        try {
            // e.g. "2021.03.05".
            formater.applyPattern("yyyy.MM.dd");
            sReturn = formater.format(dateValue);
        } catch (Throwable exp) {
        }
        return sReturn;
    }

    /**
     * * 中文格式 *
     *
     * @param dateValue
     * @return
     */
    public static String formatMonthCN(Date dateValue) {
        String sReturn = null;
        try {
            // e.g. "2021年03月".
            formater.applyPattern("yyyy年MM月");
            sReturn = formater.format(dateValue);
        } catch (Throwable exp) {
        }
        return sReturn;
    }

    /**
     * * 中文格式 *
     *
     * @param dateValue
     * @return
     */
    public static String formatMonthDotted(Date dateValue) {
        String sReturn = null;
        try {
            // e.g. "2021.03".
            formater.applyPattern("yyyy.MM");
            sReturn = formater.format(dateValue);
        } catch (Throwable exp) {
        }
        return sReturn;
    }

    /**
     * * 中文格式 *
     *
     * @param dateValue * @return
     */
    public static String formatMonth(Date dateValue) {
        String sReturn = null;
        try {
            // e.g. "2021-03".
            formater.applyPattern("yyyy-MM");
            sReturn = formater.format(dateValue);
        } catch (Throwable exp) {
        }
        return sReturn;
    }


    /* 判断时间*/
    public static String FormatMyconsultTime(String time) {
        // Compares calendar days only: time is parsed as "yyyy-MM-dd", so anything after the date
        // is ignored, and today is cut down the same way.
        Date data = null;
        Date newData = null;
        String newStringtime = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date());
        try {
            data = new SimpleDateFormat("yyyy-MM-dd").parse(time);
            newData = new SimpleDateFormat("yyyy-MM-dd").parse(newStringtime);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        // The parsed date is formatted back, so "2021-3-5" becomes "2021-03-05" before the string
        // comparisons below.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        if (newStringtime.equals(date)) {
            return "刚刚";
        }

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(newData);
        // Stepping the day back relies on Calendar leniency: on March 1 the day becomes 0, which
        // resolves to the last day of February.
        nowCalendar.set(Calendar.DAY_OF_MONTH, nowCalendar
                .get(Calendar.DAY_OF_MONTH) - 1);
        String yesdate = new SimpleDateFormat("yyyy-MM-dd").format(nowCalendar
                .getTime());
        System.out.println("yesterday" + yesdate + "dayAfter" + date);
        // The previous calendar day yields "昨天"; any other date, earlier or later, is returned as
        // the normalized "yyyy-MM-dd" string.
        if (yesdate.equals(date)) {
            return "昨天";
        }
        return date;
    }

    /**
     * Null gives an empty string and strings under 10 characters pass through unchanged; longer
     * ones must match "yyyy-MM-dd HH:mm:ss", otherwise null is returned.
     */
    public static String showMessageDate(String finaldate) {
        if (finaldate == null) {
            return "";
        }
        if (finaldate != null && finaldate.length() < 10) {
            return finaldate;
        }
        Date datenow = new Date();
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date outDate = null;
        try {
            outDate = formater.parse(finaldate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (outDate == null) {
            return null;
        }
        String nowdate = format(datenow);
        String outdate = format(outDate);
        // Years come from the first four characters of the "yyyy-MM-dd" forms; any earlier year
        // goes to showOutYear, e.g. "2019 3月5".
        int nNow = Integer.parseInt(nowdate.substring(0, 4));
        int nOutNow = Integer.parseInt(outdate.substring(0, 4));
        int yearinterval = nNow - nOutNow;
        if (yearinterval > 0) {
            return showOutYear(outDate);
        }
        if (yearinterval == 0) {
            Calendar c = Calendar.getInstance();
            c.setTime(datenow);

            Calendar cOut = Calendar.getInstance();
            cOut.setTime(outDate);

            int nowMonth = c.get(Calendar.MONTH);
            int outnowMonth = cOut.get(Calendar.MONTH);

            int nowDay = c.get(Calendar.DAY_OF_MONTH);
            int outnowDay = cOut.get(Calendar.DAY_OF_MONTH);

            int nowWeek = c.get(Calendar.DAY_OF_WEEK);
            int outnowWeek = cOut.get(Calendar.DAY_OF_WEEK);

            // monthIntervel is a difference between month fields; dayInterval counts calendar days
            // within the year. Out on the 28th of February and now on the 2nd of March gives
            // monthIntervel 1 and dayInterval 2 (3 in a leap year), so the weekday form is shown.
            int monthIntervel = Math.abs(nowMonth - outnowMonth);
            int dayInterval = Math.abs(c.get(Calendar.DAY_OF_YEAR) - cOut.get(Calendar.DAY_OF_YEAR));
            int weekInterval = Math.abs(nowWeek - outnowWeek);
            // Both differences are absolute, so a later time within this year is bucketed as if it
            // lay that far in the past; dayInterval counts calendar days, not 24-hour spans, so
            // 23:50 yesterday seen at 00:10 gives 1 and shows "昨天  23:50".
            if (monthIntervel > 1) {
                return showOutweek(outDate);
            } else if (monthIntervel == 1) {
                // The month-apart and same-month branches apply the same day thresholds: 7 or more
                // days gives month and day, 2 to 6 a weekday with time, 1 the 昨天 form and 0 the
                // bare time.
                if (dayInterval >= WEEK_LENGTH) {
                    return showOutweek(outDate);
                } else if (dayInterval < WEEK_LENGTH && dayInterval > 1) {
                    return showIntWeekOutYerstary(outDate);
                } else if (dayInterval == 1) {
                    return showIntYerstary(outDate);
                } else if (dayInterval == 0) {
                    return showIntDay(outDate);
                }

            } else if (monthIntervel == 0) {
                if (dayInterval >= WEEK_LENGTH) {
                    return showOutweek(outDate);
                } else if (dayInterval > 1 && dayInterval < WEEK_LENGTH) {
                    return showIntWeekOutYerstary(outDate);
                } else if (dayInterval == 1) {
                    return showIntYerstary(outDate);
                } else if (dayInterval == 0) {
                    return showIntDay(outDate);
                }

            }
        }
        // Reached only when the time is in a later year than now, since every non-negative
        // dayInterval is handled above.
        return null;
    }

    /**
     * Month is shifted from Calendar's 0-based value and nothing is zero-padded, so March 5, 2019
     * gives "2019 3月5".
     */
    public static String showOutYear(Date outDate) {
        String msgDate = "";
        Calendar c = Calendar.getInstance();
        c.setTime(outDate);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        msgDate = chageNumber(year) + " " + chageNumber(month) + "月"
                + chageNumber(day);
        return msgDate;
    }

    /**
     * Same without the year, e.g. "3月5".
     */
    public static String showOutweek(Date outDate) {
        String msgDate = "";
        Calendar c = Calendar.getInstance();
        c.setTime(outDate);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        msgDate = chageNumber(month) + "月" + chageNumber(day);
        return msgDate;
    }

    /**
     * Weekday name plus time, hour unpadded and minute two digits, e.g. a Wednesday at 09:05 gives
     * "星期三 9:05".
     */
    public static String showIntWeekOutYerstary(Date outDate) {
        String msgDate = "";
        String stringHour = "";
        Calendar c = Calendar.getInstance();
        c.setTime(outDate);
        int weekdays = c.get(Calendar.DAY_OF_WEEK);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int newHour = chageNumber(hour);
        stringHour = chageMinutesNumber(minute);
        msgDate = weekDisplay(weekdays) + " " + newHour + ":" + stringHour;
        return msgDate;
    }

    /**
     * Prefixes "昨天" and two spaces, e.g. "昨天  9:05".
     */
    public static String showIntYerstary(Date outDate) {
        String msgDate = "";
        Calendar c = Calendar.getInstance();
        c.setTime(outDate);
        int houry = c.get(Calendar.HOUR_OF_DAY);
        int minutey = c.get(Calendar.MINUTE);
        msgDate = "昨天  " + chageNumber(houry) + ":" + chageMinutesNumber(minutey);
        return msgDate;

    }

    /**
     * Time only, e.g. "9:05" or "14:30".
     */
    public static String showIntDay(Date outDate) {
        String msgDate = "";
        Calendar c = Calendar.getInstance();
        c.setTime(outDate);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        msgDate = chageNumber(hour) + ":" + chageMinutesNumber(minute);
        return msgDate;
    }

    /**
     * 当数字小于10，强制转化为整形
     *
     * @param x
     * @return
     */
    public static int chageNumber(int x) {
        // Both branches give x back, since parsing the decimal text of an int returns the same
        // int, so hours stay without a leading zero.
        int y = 0;
        if (x >= 10) {
            y = x;
        } else {
            y = Integer.parseInt("" + x);
        }
        return y;
    }

    /**
     * Pads 0 to 9 with a leading zero, so 5 gives "05" and 30 gives "30".
     */
    public static String chageMinutesNumber(int x) {
        String y = "";
        if (x >= 10) {
            y = "" + x;
        } else {
            y = "0" + x;
        }
        return y;
    }

    /* 转换成新的日期类型 */
    public static Date newDate(String finaltime) {
        // Strings under 10 characters give null without parsing; longer ones must match
        // "yyyy-MM-dd HH:mm:ss" or the trace is printed and null returned, so a bare date gives
        // null.
        if (finaltime == null) {
            return null;
        } else if (finaltime.length() < 10) {
            return null;
        } else {
            Date date = null;
            SimpleDateFormat formater = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            try {
                date = formater.parse(finaltime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }
    }


    /* 转换成新的日期类型 */
    public static Date forDate(String finaltime) {
        // Same length guard, then only the date part is read, so "2021-03-05 14:07:09" gives
        // midnight on March 5.
        if (finaltime == null) {
            return null;
        } else if (finaltime.length() < 10) {
            return null;
        } else {
            Date date = null;
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
            try {
                date = formater.parse(finaltime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }
    }

    /**
     * 传入时间戳 秒
     *
     * @param second
     * @return
     */
    public static String changeSecondToTimer(int second) {
        // Zero or negative gives "00:00"; otherwise minutes are unpadded and not carried into
        // hours: 125 gives "2:05" and 3725 gives "62:05".
        if (second <= 0) {
            return "00:00";
        } else {
            int minute = second / TIME_STEP;
            int sec = second - minute * TIME_STEP;
            String strSec = null;

            // sec is always 0 to 59 here, so these three cases cover every value.
            if (sec < 10 && sec > 0) {
                strSec = "0" + sec;
            } else if (sec == 0) {
                strSec = "00";
            } else if (sec >= 10) {
                strSec = sec + "";
            }
            return minute + ":" + strSec;
        }
    }

    /**
     * Expects a string starting "yyyy-MM", year at 0 to 4 and month at 5 to 7, and returns the day
     * numbers as text, e.g. "2024-02" gives "1" through "29".
     */
    private static String[] getMonthDays(String date) {
        /* 得到日历 */
        Calendar calendar = Calendar.getInstance();
        int year = Integer.parseInt(date.substring(STEP_ZERO, 4));
        calendar.set(Calendar.YEAR, year);
        int month = Integer.parseInt(date.substring(5, 7));
        calendar.set(Calendar.MONTH, month - STEP_ONE);
        // Setting the day to 1 keeps a current day such as the 31st from rolling a short month
        // into the next when the fields resolve, which would change the maximum read below.
        calendar.set(Calendar.DAY_OF_MONTH, STEP_ONE);

        /* 得到月有多少天 */
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String str[] = new String[days];
        for (int i = STEP_ONE; i <= days; i++) {
            str[i - STEP_ONE] = i + "";
        }

        return str;
    }

    /**
     * 获取一个月每天对应的星期
     *
     * @param date yyyy*-*MM
     * @return
     */
    private static String[] getWeeks(String date) {
        /* 得到日历 */
        Calendar calendar = Calendar.getInstance();
        int year = Integer.parseInt(date.substring(STEP_ZERO, 4));
        calendar.set(Calendar.YEAR, year);
        int month = Integer.parseInt(date.substring(5, 7));
        calendar.set(Calendar.MONTH, month - STEP_ONE);
        // Same day-1 step as in getMonthDays, for the same reason.
        calendar.set(Calendar.DAY_OF_MONTH, STEP_ONE);

        /* 得到月有多少天 */
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String str[] = new String[days];
        for (int i = STEP_ONE; i <= days; i++) {
            Logger.d("test", "date:" + Integer.parseInt(date.substring(STEP_ZERO, 4)) + "-" + Integer
                    .parseInt(date.substring(5, 7)) + "-" + i);
            // The day string is built from parsed ints, so it has no leading zeros, e.g.
            // "2024-2-1" to "2024-2-29"; each entry holds DateUtil.dayToWeek's result for that
            // day.
            String week = DateUtil.dayToWeek(Integer.parseInt(date.substring(STEP_ZERO, 4)) + "-" + Integer
                    .parseInt(date.substring(5, 7)) + "-" + i);

            str[i - STEP_ONE] = week;
            Logger.d("test", "weeks" + str[i - STEP_ONE]);

        }

        return str;
    }


    /* *************************** *.* Utils *.* **********************************/


    /**
     * * Local Use.
     *
     * @param dateStr
     * @return
     */
    public static String getKLine(long dateStr) {
        // DATE_KLINE is public and not final, so reassigning it changes the output.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_KLINE);
        // format receives the long as a Number of epoch milliseconds, e.g. a moment on March 5 at
        // 14:07 gives "03.05 14:07".
        return sdf.format(dateStr);
    }

    public static String getDayKline(long dateStr) {
        // DAY_KLINE is read on each call as well, giving text such as "2024-03-05".
        SimpleDateFormat sdf = new SimpleDateFormat(DAY_KLINE);
        return sdf.format(dateStr);
    }

    /**
     * 星期显示
     *
     * @param weekDay
     * @return
     */

    public static String weekDisplay(int weekDay) {
        String weekInfo = null;
        // Any value outside 1 to 7 falls to default and returns null.
        switch (weekDay) {
            case WEEK_SUNDAY:
                weekInfo = "星期天";
                break;

            case WEEK_MONDAY:
                weekInfo = "星期一";
                break;

            case WEEK_TUESDAY:
                weekInfo = "星期二";
                break;

            case WEEK_WEDNESDAY:
                weekInfo = "星期三";
                break;

            case WEEK_THIRSDAY:
                weekInfo = "星期四";
                break;

            case WEEK_FRIDAY:
                weekInfo = "星期五";
                break;

            case WEEK_SATURDAY:
                weekInfo = "星期六";
                break;

            default:
                break;
        }
        return weekInfo;
    }

}
