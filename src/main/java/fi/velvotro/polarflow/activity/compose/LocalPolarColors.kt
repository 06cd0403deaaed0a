package fi.velvotro.polarflow.activity.compose

import androidx.compose.runtime.staticCompositionLocalOf

/** The palette AppTheme provides; outside AppTheme it is the light one. */
val LocalPolarColors = staticCompositionLocalOf<ActivityThemeColors> { ActivityThemeColors.Light }

/** The same theme colours, under the names other screens read them by. */
val LocalActivityThemeColors = LocalPolarColors
val LocalColors = LocalPolarColors
val LocalPlatformColors = LocalPolarColors
