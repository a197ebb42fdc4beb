/*
 * Carries one read-only isVisible flag, fixed at construction.
 */
package com.belnofen.top.entity

class SystemMessageDotEvent(val isVisible: Boolean)
