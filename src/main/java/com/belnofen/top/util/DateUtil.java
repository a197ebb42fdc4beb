/*
 * Static helpers that parse and format date strings with SimpleDateFormat, shift dates with
 * Calendar, build lists of days or months, and turn timestamps into labels such as 今天 or 昨天. Most
 * methods are built on the StrToDate/DateToStr pair, so a bad string usually comes back as null,
 * as the input unchanged or as the current time, not as an exception. Each call makes its own
 * formatter and Calendar, so the methods share no state and can be called in any order.
 */
package com.belnofen.top.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {

    /**
     * 根据开始以及结束时间获取中间时间（从结束日期往前逐日排列）
     * @param dBegin 开始时间
     * @param dEnd 结束时间
     * @param pattern 时间格式
     * @return 开始时间晚于结束时间或解析失败时返回 null
     */
    public static List<String> getPerDaysByStartAndEndDate(String dBegin,String dEnd, String pattern) {
        // Both hold epoch milliseconds. tend is reused as the loop cursor, so it ends up one day
        // before begin.
        long tend = 0;
        long tbegin = 0;
        DateFormat fmt=new  SimpleDateFormat(pattern);

            try {
                Date begin = fmt.parse(dBegin);

                Date end = fmt.parse(dEnd);
                tbegin = begin.getTime();
                tend=end.getTime();

                // A reversed range gives null, not an empty list. Equal begin and end give a list
                // with one entry.
                if(tbegin>tend){

                    return null;

                }
                // The cursor starts at end and steps backwards, so the list is newest first. For
                // example, begin "2020-01-01" and end "2020-01-03" with "yyyy-MM-dd" give
                // ["2020-01-03", "2020-01-02", "2020-01-01"]. After adding Jan 1 the cursor moves
                // to Dec 31, which is below tbegin, and the loop stops.
                Calendar  calBegin = Calendar.getInstance();
                //使用给定的 Date 设置此 Calendar 的时间
                calBegin.setTime(end);

                List<String> list = new ArrayList<String>();

                // The loop compares instants, not formatted strings. If the pattern carries a time
                // of day, each step keeps end's time, and a day is listed only while that instant
                // is not earlier than begin.
                while (tend >= tbegin) {
                    //根据日历的规则，返回给定字段的时间值
                    list.add(fmt.format(calBegin.getTime()));

                    //按照 calendar.DATE 来减，往前移动一天
                    calBegin.add(Calendar.DATE, -1);
                    /// 把赋予一次新的值
                    tend = calBegin.getTimeInMillis();

                }

                return list;
            } catch (ParseException e) {
                return null;
            }

    }

    /**
     * 将具体日期转化为当年星期，不含时间
     * @param date yyyy-MM-dd 格式的日期
     * @return
     */
    public static String dayToWeek( String date){
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes this
        // array.
        String []weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();

        try
        {
            // If the string does not match yyyy-MM-dd, StrToDate returns null and setTime throws.
            // The empty catch then leaves cal at the current moment, so today's weekday is
            // returned.
            cal.setTime(StrToDate(date, "yyyy-MM-dd"));
        }
        catch (Exception e)
        {

        }

        return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 将已知格式的时间转化成自定义格式
     * @param olddate  旧时间
     * @param newDatefromat  要转换的时间格式
     * @param distance  相差的天数
     * @return
     */
    public static String dateToStyle(String  olddate, String newDatefromat, int distance){
        boolean parseException = false;
        SimpleDateFormat  newSimpleDateFormat = new SimpleDateFormat(newDatefromat);
        Calendar cal = Calendar.getInstance();
        try
        {
            // The input must be yyyy-MM-dd whatever the output pattern is, and distance may be
            // negative. For example, ("2020-02-28", "yyyyMMdd", 1) gives "20200229".
            cal.setTime(StrToDate(olddate, "yyyy-MM-dd"));
            cal.add(Calendar.DATE, distance);    //加上相差的天数。
        }
        catch (Exception e)
        {
            parseException = true;

        }

        // On any failure the caller gets back the original string unformatted, so callers cannot
        // tell a failure from a value already in the target style.
        if(parseException) return olddate;
        return newSimpleDateFormat.format(cal.getTime());
    }

    /**
     * 将已知格式字符转换为自定义格式
     * @param  dateString 时间字符串
     * @param   format 格式
     * @return
     */
    public static String strToDateFormat(String dateString, String format){

        // The input must be "yyyy-MM-dd HH:mm:ss". If parsing fails, a null Date reaches
        // DateToStr, whose catch turns the format error into a null result.
        return DateToStr(StrToDate(dateString), format);
    }


    /**
     * 将已知格式字符转换为已知格式
     * @param  dateString 时间字符串
     * @return
     */
    public static Date StrToDate(String dateString){

        // A parse failure is only logged, and null comes back, so callers must check for it.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try
        {
            date = formatter.parse(dateString);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * 将已知格式字符转换为已知格式
     * @param  dateString 时间字符串
     * @param  sFormat 格式
     * @return
     */
    public static Date StrToDate(String dateString,String sFormat){

        // Same as the one-argument version but with a caller-supplied pattern. An invalid pattern
        // throws IllegalArgumentException from the constructor, which is not caught here.
        SimpleDateFormat formatter = new SimpleDateFormat(sFormat);
        Date date = null;
        try
        {
            date = formatter.parse(dateString);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * 将已知格式的日期转换成字符串格式
     * @param  date  时间
     * @param  sFormat 格式
     * @return
     */
    public static String DateToStr(Date date,String sFormat){

        // Null is returned when the pattern is invalid or date is null, because the broad catch
        // swallows both errors.
        String dateString = null;
        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat(sFormat);
            dateString = formatter.format(date);
        }
        catch (Exception e)
        {

        }
        return dateString;
    }

    /**
     * 日期比较
     * @return
     */
    public static int compare_date(String date1, String date2) {

        // Only the day is compared. The result is 1 when date1 is later, -1 when it is earlier,
        // and 0 when the days are equal or either string fails to parse, so 0 alone does not prove
        // equality.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }


    /**
     * 生成订单时间
     * @param  distance 往前偏移的天数
     * @return
     */
    public static String createOrderDate(int distance){

        // Today is passed through yyyy-MM-dd so dateToStyle starts from midnight, and distance is
        // negated to move backwards. For example, distance 3 on 2020-03-02 gives "20200228".
        String  nowTime= DateToStr(new Date(), "yyyy-MM-dd");
        String  CreateOrderDateFormat = "yyyyMMdd";

        return dateToStyle(nowTime, CreateOrderDateFormat, 0-distance);
    }


    /**
     * 获取这个月的第一个日
     * @return
     */
    public static String getFirstDayOfMonth() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal= Calendar.getInstance(); //获取当前日期
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH,1);//设置为1号,当前日期既为本月第一天

        return  sdf.format(cal.getTime());
    }

    /**
     * 获取指定年月的第一个日
     * @param  year 年
     * @param  month 月（从0开始）
     * @return
     */
    public static String getFirstDayOfMonth(int year,int month) {

        // month is 0-based. Calendar.getInstance is lenient, so month 12 rolls into January of
        // year + 1, which getFirstDayOfNextMonth(year, month) relies on. The day is set to 1 after
        // year and month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal= Calendar.getInstance(); //获取当前日期

        cal.set(Calendar.YEAR, year);   //  设置年
        cal.set(Calendar.MONTH, month);   //  设置月
        cal.add(Calendar.MONTH, 0);


        cal.set(Calendar.DAY_OF_MONTH,1);//设置为1号,当前日期既为本月第一天

        return  sdf.format(cal.getTime());
    }
    /**
     * 获取这个月的最后一天
     * @return
     */
    public static String getLastDayOfMonth() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal=Calendar.getInstance();//获取当前日期

        // getActualMaximum follows month length and leap years. In February 2020 it is 29, giving
        // "2020-02-29".
        cal.set(Calendar.DAY_OF_MONTH,cal.getActualMaximum(Calendar.DAY_OF_MONTH));

        return  sdf.format(cal.getTime());
    }

    /**
     * 获取指定年月的下个月的第一天
     * @param  year 年
     * @param  month 月（从0开始）
     * @return
     */
    public static String getFirstDayOfNextMonth(int year,int month) {

        // For example, (2020, 11), which is December, asks for month 12 and gives "2021-01-01".
        return   getFirstDayOfMonth(year, month+1);
    }


    /**
     * 获取从2014年8月到当月的年月列表，
     * @return
     */
    public static List<String> getSimpleDate(){
        List<String> timeList=new ArrayList<String>();
        // month is given straight to Calendar.MONTH, which is 0-based, so the first entry is
        // 2014-08. Each pass formats the current year and month as yyyy-MM, then advances.
        int year=2014;
        int month=7;
       //当前时间
        String  nowTime = DateToStr (new Date(), "yyyy-MM");


            do{

                String  newtime;
                Calendar cal= Calendar.getInstance(); //获取当前日期

                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                newtime= DateToStr(cal.getTime(),"yyyy-MM");
                month++;

                if(month>12){
                    year++;
                    month=1;
                }

                timeList.add(newtime);
                // Zero-padded yyyy-MM strings sort in date order, so a string compare works here.
                // The loop appends an entry first and stops once that entry is not earlier than
                // the current month, which makes the current month the last entry.
                int result = nowTime.compareTo(newtime);
                if(result>0){
                    continue;
                }

                break;
            }while(true);

        return timeList;

    }

    /**
     * 将当前系统时间转化为月日
     * @param  date 未使用
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String getMonthDay(String date){

        // The date argument is ignored, and the month and day are not padded, for example "3月5日".
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
        return sdf.format(new Date());

    }

    /**
     * 将时间转化为今天、昨天、前天或具体日期的描述
     * @param  sdate yyyy-MM-dd HH:mm:ss 格式的时间
     * @return
     */
    public static String reCusTime(String sdate){
        SimpleDateFormat   sdf  =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;

        try {
             date = sdf.parse(sdate);

        }  catch (ParseException e) {

            // A string that does not parse is shown as it is.
            return sdate;
        }
        Calendar cl = Calendar.getInstance();

        cl.setTime(date);
        String dstr  = DateToStr(date,"yyyy-MM-dd");
        String nowstr = DateToStr(new Date(), "yyyy-MM-dd");
        //判断是否是今天
        if(dstr.equals(nowstr)){
            return  "今天 "+DateToStr(date,"HH:mm");
        }
        // Each step moves the parsed date one day forward and checks whether it lands on today.
        // For example, with today 2020-03-05 and sdate "2020-03-03 10:00:00", the second step
        // reaches 03-05, giving "前天 10:00".
        cl.add(Calendar.DATE, +1);
        dstr= DateToStr(cl.getTime(), "yyyy-MM-dd");
        //判断是否是昨天
        if(dstr.equals(nowstr)){

            return  "昨天 "+DateToStr(date,"HH:mm");
        }

        cl.add(Calendar.DATE, +1);
        dstr= DateToStr(cl.getTime(),"yyyy-MM-dd");
        if(dstr.equals(nowstr)){

            return  "前天 "+DateToStr(date,"HH:mm");
        }




        String []dstrs = dstr.split("-");
        String []nowstrs = nowstr.split("-");

        if(sdate!=null){

            // Dates in the same year drop the year, for example "02-14 09:30". Dates in other
            // years keep it.
            if(dstrs[0].equals(nowstrs[0])){
                //同一年
                return    DateToStr(date,"MM-dd HH:mm");
            }else  {

               return    DateToStr(date,"yyyy-MM-dd HH:mm");
            }

        }


        return sdate;


    }

    /**
     * 计算日期，包括本月
     * @return
     */
    public static String[] getRequestDate(){
        // Returns one yyyy-MM entry for each month from January up to the current month of this
        // year. For example, in March 2020 the result is {"2020-01", "2020-02", "2020-03"}.
        int year;
        String[] dates=null;

        Calendar cal= Calendar.getInstance(); //获取当前日期

        year=cal.get(Calendar.YEAR);
        int month=cal.get(Calendar.MONTH)+1;

        String nowmonth = "";
        // The current month gets a leading zero when it is below 10. The literal entries below
        // hard-code "-0" for months 1 to 9 and "-" for months 10 and 11.
        if(month>9){
            nowmonth = year+"-"+month;
        }
        else{
            nowmonth = year+"-"+"0"+month;
        }

        if(month==1){
            dates=new String[]{year+"-0"+month};
        }

        if(month==2){
            dates=new String[]{year+"-0"+(month-1),nowmonth};
        }


        if(month==3){
            dates=new String[]{year+"-0"+(month-2),year+"-0"+(month-1),nowmonth};
        }


        if(month==4){
            dates=new String[]{year+"-0"+(month-3),year+"-0"+(month-2),year+"-0"+(month-1),nowmonth};
        }


        if(month==5){
            dates=new String[]{year+"-0"+(month-4),year+"-0"+(month-3),year+"-0"+(month-2),year+"-0"+(month-1)
                    ,nowmonth
            };
        }


        if(month==6){
            dates=new String[]{year+"-0"+(month-5),year+"-0"+(month-4),year+"-0"+(month-3),year+"-0"+(month-2)
                    ,year+"-0"+(month-1),nowmonth};
        }



        if(month==7){
            dates=new String[]{year+"-0"+(month-6),year+"-0"+(month-5),year+"-0"+(month-4),year+"-0"+(month-3)
                    ,year+"-0"+(month-2)
                    ,year+"-0"+(month-1),nowmonth};
        }

        if(month==8){
            dates=new String[]{year+"-0"+(month-7),year+"-0"+(month-6),year+"-0"+(month-5),year+"-0"+(month-4),
                    year+"-0"+(month-3),year+"-0"+(month-2)
                    ,year+"-0"+(month-1),nowmonth

            };
        }


        if(month==9){
            dates=new String[]{year+"-0"+(month-8),year+"-0"+(month-7),year+"-0"+(month-6),year+"-0"+(month-5)
                    ,year+"-0"+(month-4),year+"-0"+(month-3),year+"-0"+(month-2),year+"-0"+(month-1),nowmonth};
        }


        if(month==10){
            dates=new String[]{year+"-0"+(month-9),year+"-0"+(month-8),year+"-0"+(month-7),year+"-0"+(month-6)
                    ,year+"-0"+(month-5),year+"-0"+(month-4),year+"-0"+(month-3),year+"-0"+(month-2),year+"-0"+(month-1)
                    ,nowmonth};
        }


        if(month==11){
            dates=new String[]{year+"-0"+(month-10),year+"-0"+(month-9),year+"-0"+(month-8),year+"-0"+(month-7)
                    ,year+"-0"+(month-6),year+"-0"+(month-5),year+"-0"+(month-4),year+"-0"+(month-3),year+"-0"+(month-2)
                    ,year+"-"+(month-1),nowmonth};
        }


        if(month==12){
            dates=new String[]{year+"-0"+(month-11),year+"-0"+(month-10),year+"-0"+(month-9)
                    ,year+"-0"+(month-8),year+"-0"+(month-7),year+"-0"+(month-6),year+"-0"+(month-5),year+"-0"+(month-4)
                    ,year+"-0"+(month-3),year+"-"+(month-2),year+"-"+(month-1),nowmonth};
        }

        return dates;

    }

    // 获取两个日期之间按月间隔的日期，包括开始和结束日期
    public static ArrayList<Date> getDatesBetweenTwoDate(Date beginDate, Date endDate) {

        // beginDate is added first and endDate last, with monthly steps in between. When endDate
        // is not after begin plus one month, only those two are listed, and equal dates give two
        // equal entries.
        ArrayList<Date> lDate = new ArrayList<Date>();
        lDate.add(beginDate);// 把开始时间加入集合
        Calendar cal = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        cal.setTime(beginDate);
        boolean bContinue = true;
        int months = 0;
        while (bContinue) {
            // Each step adds the growing month count to beginDate, not to the previous result, so
            // day clamping does not build up. Jan 31 plus 1 month gives Feb 28 or 29, and plus 2
            // months gives Mar 31.
            cal.setTime(beginDate);
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            cal.add(Calendar.MONTH, ++months);
            // 测试此日期是否在指定日期之后
            if (endDate.after(cal.getTime())) {
                lDate.add(cal.getTime());
            } else {
                break;
            }
        }
        lDate.add(endDate);// 把结束时间加入集合
        return lDate;
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getNowDate() {
        return DateToStr(new Date(), "yyyy-MM-dd");

    }

    public static long getHaoMiao(String time) {
        // On a parse failure the calendar keeps the current time, so the current millisecond value
        // is returned instead of an error.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //返回毫秒值
        return calendar.getTimeInMillis();

    }
}
