/*
 * Mutable holder for the toolbar's per-tab look, kept as string names: one background, text color
 * and icon for each of Sticker, Fonts, Colors, Size and Paint. Every field starts at the same idle
 * values: a "transparent" background, "text_default" text and a gray icon.
 */
package com.zendanex.flipfont.ui.activity;

final class ToolbarStyle {
    final TextcuiteActivity activity;

    String stickerBackground = "transparent";
    String stickerTextColor = "text_default";
    String stickerIcon = "icon_sticker_gray";
    /**
     * Paint shows the sticker icon too, gray while inactive.
     */
    String paintIcon = "icon_sticker_gray";

    String fontsBackground = "transparent";
    String fontsTextColor = "text_default";
    String fontIcon = "icon_font_tt_gray";

    String colorsBackground = "transparent";
    String colorsTextColor = "text_default";
    String colorIcon = "icon_color_wheel_gray";

    String sizeBackground = "transparent";
    String sizeTextColor = "text_default";

    String paintBackground = "transparent";
    String paintTextColor = "text_default";

    String sizeIcon = "icon_font_size_gray";

    ToolbarStyle(TextcuiteActivity activity)
    {
        this.activity = activity;
    }
}
