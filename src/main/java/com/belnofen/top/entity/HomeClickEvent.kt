/*
 * Event object carrying a single visibility flag that is fixed at construction.
 */
package com.belnofen.top.entity

class HomeClickEvent(val isVisible: Boolean)
