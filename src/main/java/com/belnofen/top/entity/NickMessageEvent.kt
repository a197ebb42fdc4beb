/*
 * Immutable pairing of a String with an Int type, both set at construction.
 */
package com.belnofen.top.entity

class NickMessageEvent(val string: String, val type: Int)
