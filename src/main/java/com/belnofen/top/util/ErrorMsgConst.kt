/*
 * Holds error codes as strings in one object. Compare them with equals against a code string, not
 * as numbers. @JvmField makes each val a public static field for Java callers, with no getter.
 * Since they are not const, they are read at run time rather than inlined.
 */
package com.belnofen.top.util

object ErrorMsgConst {
    /**
     * The unsuffixed name holds "7031". Every other name ends with its own value, so there is no
     * _7031 field; look up a code by its value.
     */
    @JvmField
    val ERROR_CODE_VERSION_ERROR = "7031"



    /**
     * "500" is the only three-digit code, so do not assume all codes have four characters.
     */
    @JvmField
    val ERROR_CODE_VERSION_ERROR_500 = "500"


    @JvmField
    val ERROR_CODE_VERSION_ERROR_5001 = "5001"

    @JvmField
    val ERROR_CODE_VERSION_ERROR_6001 = "6001"


    @JvmField
    val ERROR_CODE_VERSION_ERROR_6011 = "6011"


    @JvmField
    val ERROR_CODE_VERSION_ERROR_6021 = "6021"


    @JvmField
    val ERROR_CODE_VERSION_ERROR_6031 = "6031"


    @JvmField
    val ERROR_CODE_VERSION_ERROR_6041 = "6041"


    @JvmField
    val ERROR_CODE_VERSION_ERROR_6051 = "6051"


    @JvmField
    val ERROR_CODE_VERSION_ERROR_8001 = "8001"


    @JvmField
    val ERROR_CODE_VERSION_ERROR_8010 = "8010"

    @JvmField
    val ERROR_CODE_VERSION_ERROR_7001 = "7001"


    @JvmField
    val ERROR_CODE_VERSION_ERROR_7002 = "7002"


    @JvmField
    val ERROR_CODE_VERSION_ERROR_7011 = "7011"

    @JvmField
    val ERROR_CODE_VERSION_ERROR_7021 = "7021"

    @JvmField
    val ERROR_CODE_VERSION_ERROR_7022 = "7022"


    @JvmField
    val ERROR_CODE_VERSION_ERROR_7032 = "7032"


    @JvmField
    val ERROR_CODE_VERSION_ERROR_7033 = "7033"

}
