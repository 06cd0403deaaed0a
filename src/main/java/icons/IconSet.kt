package icons

/** The icon set of the analysis screens; its icons are read through app.icons.VectorIcons. */
object IconSet
