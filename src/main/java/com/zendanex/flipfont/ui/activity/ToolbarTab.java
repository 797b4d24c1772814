/*
 * Toolbar tab choices; Null is an ordinary constant, not a null reference.
 */
package com.zendanex.flipfont.ui.activity;

enum ToolbarTab
{
    Null, Paint, Sticker, Fonts, Colors, Size
}
