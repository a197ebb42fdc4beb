/*
 * Immutable carrier of one Int position, fixed when it is constructed.
 */
package com.belnofen.top.entity

class MessageEvent(val position: Int)
