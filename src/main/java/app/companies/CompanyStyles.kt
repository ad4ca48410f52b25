package app.companies

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.compose2.AppColors

/** Text styles and colour of the company sections: role labels ([n]) and placeholder names ([m]). */
internal val Typography.n: TextStyle get() = labelLarge
internal val Typography.m: TextStyle get() = bodyMedium
internal val AppColors.text: Color get() = onSurface
