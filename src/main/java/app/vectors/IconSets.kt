package app.vectors

/** The icon set of the in-app notifications; its icons are read through app.icons.VectorIcons. */
object IconSets
