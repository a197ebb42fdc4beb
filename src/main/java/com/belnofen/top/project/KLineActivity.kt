package com.belnofen.top.project

import com.belnofen.top.home.WebMvp.WebActivity

/**
 * K线图：全屏打开币种的 K 线网页（webUrl / webTitle 与 WebActivity 相同）
 */
class KLineActivity : WebActivity()
