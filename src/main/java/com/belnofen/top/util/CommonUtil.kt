/*
 * Shared Android helpers in one stateless object: converting dp and sp to pixels, reading system
 * dimensions, hiding or toggling the soft keyboard, reading process and version names, comparing
 * version strings, checking and masking strings, and opening WebActivity. Each method stands alone
 * and can be called in any order. Only fixInputMethodManagerLeak changes state outside its
 * arguments, by clearing fields inside the system InputMethodManager through reflection.
 */
package com.belnofen.top.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.belnofen.top.OneTopApplication
import com.belnofen.top.home.WebMvp.WebActivity

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.regex.Pattern

object CommonUtil {

    /**
     * applyDimension multiplies by the screen density and toInt then truncates. For example, 1.3
     * dp at density 1.5 gives 1.95, which becomes 1 px.
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue,
            scale
        ).toInt()
    }


    /**
     * Uses the scaled density, so the result also follows the user's font-size setting, not only
     * the screen density.
     */
    fun sp2px(context: Context, spValue: Float): Int {
        val scale = context.resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spValue,
            scale
        ).toInt()
    }

    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when no such resource exists, and getDimensionPixelSize(0) then
        // throws Resources.NotFoundException instead of returning a default.
        var resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

    // Clears InputMethodManager fields that still reference views of the given context
    fun fixInputMethodManagerLeak(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val leakViews = arrayOf("mCurRootView", "mServedView", "mNextServedView")
        for (leakView in leakViews) {
            try {
                // These are private platform fields. If one is absent, getDeclaredField throws,
                // the catch below logs it, and the loop moves on to the next name.
                val leakViewField = imm.javaClass.getDeclaredField(leakView)
                if (!leakViewField.isAccessible) {
                    leakViewField.isAccessible = true
                }
                val heldView = leakViewField.get(imm) ?: continue
                if (heldView !is View) continue
                // Identity check: only views created from this exact context are cleared. The
                // first held view from another context ends the method, so the remaining field
                // names are not checked.
                if (heldView.context === context) {
                    leakViewField.set(imm, null)
                } else {
                    return
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

        }
    }

    fun getProcessName(pid: Int): String {
        var reader: BufferedReader? = null
        try {
            // cmdline separates arguments with NUL bytes and has no newline, so readLine returns
            // the whole content.
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }

        }
        // Reached only when reading failed. The reader is closed in finally on both paths.
        return ""
    }

    fun getVerName(context: Context): String {
        var verName = ""
        try {
            var packageName = context.packageName
            verName = context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return verName
    }

    fun showSoftInput(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This toggles rather than forces the keyboard: it shows it if hidden and hides it if
        // shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun hideSoftInput(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token comes from the view, so the view must be attached to a window for this
        // to act.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isShowSoftInput(context: Context): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // isActive reports whether some view is the input method's current target, which can be
        // true while the keyboard is hidden.
        return imm.isActive
    }

    /**
     * Uses OneTopApplication.instance rather than a passed Context.
     */
    fun getPixelById(dimensionId: Int): Int {
        return  OneTopApplication.instance.getResources().getDimensionPixelSize (dimensionId)
    }
    /**
     * Only remote has "v"/"V" stripped. Parts are compared as integers up to the shorter length,
     * and the first difference decides. For example, current "1.9.0" and remote "v1.10" give
     * [1,9,0] and [1,10]: 9<10, so the result is true. Equal prefixes such as "1.2" and "1.2.1"
     * give false. A null or empty input, or any non-numeric part, also gives false.
     */
    fun isNewVersion(current:String?, remote:String?): Boolean{
        var isNew:Boolean=false
        if (remote?.isNotEmpty() == true&&current?.isNotEmpty() == true&&current!=""&&remote!="" ){
            var new=remote.replace("v".toRegex(),"")
            new=new.replace("V".toRegex(),"")
            val oldValue=current.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val newValue=new.split ("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if(oldValue?.isNotEmpty() == true&&newValue?.isNotEmpty() == true){
                val lenOld=  oldValue?.size!!
                val lenNew= newValue?.size!!
                val minLen= if (lenOld<lenNew) lenOld else lenNew
                try {
                    for(i in 0..minLen-1){
                        if(oldValue[i].toInt()<newValue[i].toInt()){
                            isNew=true
                            break
                        }else if(oldValue[i].toInt()>newValue[i].toInt()){
                            isNew=false
                            break
                        }
                    }
                }catch (e:Exception){
                    return false
                }

            }

        }
        return isNew
    }
    /**
     * Keeps indices 0–2 and 7 onward and puts "****" in between, so "13812345678" becomes
     * "138****5678". substring(7, 11) throws for input shorter than 11 characters.
     */
    fun getSecurityNum(cardNo:String):String{
        var sb = StringBuffer(cardNo)
        sb.replace(3, 7, "****")
        var lastFour = sb.substring(7, 11)
        return sb.toString()
    }
    fun stringFilter(str:String):Boolean {
        val regEx="[^\u4e00-\u9fa5]"
        val p = Pattern.compile(regEx)
        // An empty string gives false, since find has nothing to match.
        val m = p.matcher(str)
        // True when any character lies outside U+4E00 to U+9FA5.
        return m.find()
    }
    fun hasNoUnderscoreOrHyphen(str:String):Boolean {
        // matches needs the whole string to fit, and + needs at least one character. So "ab-c" and
        // "" both give false.
        val regEx="[^_-]+"
        val p = Pattern.compile(regEx)
        val m = p.matcher(str)
        return m.matches()
    }
    fun goTo(url:String,context: Context,title:String){
        val intent = Intent(context, WebActivity().javaClass)
        intent.putExtra(Constant.webUrl,url)
        // The URL and title travel as extras under the Constant.webUrl and Constant.webTitle keys.
        intent.putExtra(Constant.webTitle,title)
        // NEW_TASK lets callers pass the application context, as the project web tabs do.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
    fun HideKeyboard(v: List<EditText>, context:Activity) {
        for(et in v){
            // EditTexts in the same window share one token, so this can repeat the same hide call.
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
            if (et.isFocusable()!!) {
                val manager = context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager?
                manager?.hideSoftInputFromWindow(
                    et.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }

    }
}
