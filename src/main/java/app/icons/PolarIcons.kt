/*
 * Supplies the app's icons as Compose ImageVectors. Each composable accessor hands
 * rememberPolarIcon a builder that parses SVG path data with addPathNodes into a list of
 * VectorPath layers, colored from the current IconColor. rememberPolarIcon reads LocalIconColors,
 * runs the builder inside remember keyed on those colors, and passes the layers to buildIcon. The
 * test icons take another route: they are plain functions that delegate to VectorIcons.placeholder
 * and take no colors.
 */
package app.icons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes

object PolarIcons {
    /**
     * Every composable accessor must be called from composition, since rememberPolarIcon reads a
     * CompositionLocal and uses remember. Each passes false for autoMirror.
     */
    @Composable
    fun feedbackPositive(): ImageVector =
        rememberPolarIcon(false) { colors -> buildFeedbackPositive(colors) }

    @Composable
    fun feedbackNeutral(): ImageVector =
        rememberPolarIcon(false) { colors -> buildFeedbackNeutral(colors) }

    @Composable
    fun feedbackWorse(): ImageVector =
        rememberPolarIcon(false) { colors -> buildFeedbackWorse(colors) }

    @Composable
    fun durationIcon(): ImageVector = rememberPolarIcon(false) { colors -> buildDuration(colors) }

    @Composable
    fun heartRateIcon(): ImageVector = rememberPolarIcon(false) { colors -> buildHeartRate(colors) }

    /**
     * The carets are two separately drawn paths, not one path with autoMirror set. Both pass
     * false, so the direction each points comes only from its own path data.
     */
    @Composable
    fun caretLeft(): ImageVector = rememberPolarIcon(false) { colors -> buildCaretLeft(colors) }

    @Composable
    fun caretRight(): ImageVector = rememberPolarIcon(false) { colors -> buildCaretRight(colors) }

    // The test icons of the My Day result cards. Their art is not in the tree: each is a plain
    // placeholder shape (see VectorIcons).
    fun orthostaticTest(): ImageVector = VectorIcons.placeholder("OrthostaticTest", VectorIcons.Shape.BAR)
    /**
     * Unlike the icons above, these are neither composable nor remembered here. Each call goes to
     * VectorIcons.placeholder anew, and any caching is up to that function; the name string and
     * shape are its only inputs.
     */
    fun legRecoveryTest(): ImageVector = VectorIcons.placeholder("LegRecoveryTest", VectorIcons.Shape.TRIANGLE)
    fun spo2Test(): ImageVector = VectorIcons.placeholder("Spo2Test", VectorIcons.Shape.CIRCLE)
    fun runningTest(): ImageVector = VectorIcons.placeholder("RunningTest", VectorIcons.Shape.DIAMOND)
    fun walkingTest(): ImageVector = VectorIcons.placeholder("WalkingTest", VectorIcons.Shape.DIAMOND)
    fun cyclingTest(): ImageVector = VectorIcons.placeholder("CyclingTest", VectorIcons.Shape.CIRCLE)
    fun ecgTest(): ImageVector = VectorIcons.placeholder("EcgTest", VectorIcons.Shape.BAR)
    fun fitnessTest(): ImageVector = VectorIcons.placeholder("FitnessTest", VectorIcons.Shape.SQUARE)
    fun squatJumpTest(): ImageVector = VectorIcons.placeholder("SquatJumpTest", VectorIcons.Shape.TRIANGLE)
    fun continuousJumpTest(): ImageVector = VectorIcons.placeholder("ContinuousJumpTest", VectorIcons.Shape.SQUARE)

    /**
     * The builder is not a remember key, so at a given call site the result depends only on the
     * colors. This holds because each accessor always passes the same fixed builder.
     */
    @Composable
    private fun rememberPolarIcon(autoMirror: Boolean, builder: (IconColor) -> List<VectorPath>): ImageVector {
        // Reading the CompositionLocal subscribes this composition to it, so a new IconColor value
        // triggers recomposition and, through the key below, a rebuild.
        val colors = LocalIconColors.current

        // The icon is rebuilt only when the icon colors change
        return remember(colors) {
            // addPathNodes runs inside the builder, so path strings are parsed again only when the
            // colors change, not on every recomposition.
            val vectorPaths = builder(colors)

            // buildIcon turns the layer list into the final ImageVector; autoMirror is passed
            // through unchanged from the accessor.
            buildIcon(vectorPaths, autoMirror)
        }
    }

    /**
     * Single-layer icon: fill and stroke both use colors.primary, as in the other feedback and
     * caret builders.
     */
    private fun buildFeedbackPositive(colors: IconColor): List<VectorPath> {
        val path1Nodes = addPathNodes("M15.43,2.5C16.581,2.5 17.515,3.433 17.515,4.583V9.226C17.515,9.686 17.142,10.059 16.681,10.059C16.22,10.059 15.847,9.686 15.847,9.226L15.847,5.345L3.939,17.251C3.613,17.576 3.085,17.576 2.759,17.251C2.434,16.926 2.434,16.398 2.759,16.072L14.667,4.167L10.783,4.167C10.322,4.167 9.949,3.793 9.949,3.333C9.949,2.873 10.322,2.5 10.783,2.5L15.43,2.5Z")
        // Under the EvenOdd rule, areas enclosed an even number of times stay empty, so nested
        // subpaths cut holes instead of filling solid.
        val path1 = VectorPath(paths = path1Nodes, fillType = PathFillType.EvenOdd, fill = SolidColor(colors.primary), stroke = SolidColor(colors.primary))
        return listOf(path1)
    }

    private fun buildFeedbackNeutral(colors: IconColor): List<VectorPath> {
        val path1Nodes = addPathNodes("M16.89,8.527C17.703,9.34 17.703,10.66 16.89,11.473L13.61,14.756C13.285,15.081 12.757,15.081 12.432,14.756C12.107,14.431 12.107,13.903 12.432,13.577L15.174,10.833L3.333,10.833C2.873,10.833 2.5,10.46 2.5,10C2.5,9.54 2.873,9.167 3.333,9.167L15.174,9.167L12.432,6.423C12.107,6.097 12.107,5.57 12.432,5.244C12.757,4.919 13.285,4.919 13.61,5.244L16.89,8.527Z")
        val path1 = VectorPath(paths = path1Nodes, fillType = PathFillType.EvenOdd, fill = SolidColor(colors.primary), stroke = SolidColor(colors.primary))
        return listOf(path1)
    }

    private fun buildFeedbackWorse(colors: IconColor): List<VectorPath> {
        val path1Nodes = addPathNodes("M15.429,17.495C16.581,17.495 17.515,16.562 17.515,15.412V10.769C17.515,10.309 17.141,9.936 16.681,9.936C16.22,9.936 15.846,10.309 15.846,10.769L15.846,14.65L3.939,2.744C3.613,2.419 3.085,2.419 2.759,2.744C2.433,3.069 2.433,3.597 2.759,3.923L14.667,15.828L10.782,15.828C10.322,15.828 9.948,16.201 9.948,16.662C9.948,17.122 10.322,17.495 10.782,17.495L15.429,17.495Z")
        val path1 = VectorPath(paths = path1Nodes, fillType = PathFillType.EvenOdd, fill = SolidColor(colors.primary), stroke = SolidColor(colors.primary))
        return listOf(path1)
    }

    /**
     * Three layers, each with its own color role (secondary, outline, accent), so IconColor can
     * tint each part separately.
     */
    private fun buildDuration(colors: IconColor): List<VectorPath> {
        val path1Nodes = addPathNodes("M12,4V13.6C14.262,15.863 16.526,18.126 18.788,20.388C21.534,17.642 22.355,13.514 20.87,9.926C19.383,6.339 15.883,4 12,4Z")
        val path1 = VectorPath(paths = path1Nodes, fillType = PathFillType.EvenOdd, fill = SolidColor(colors.secondary), stroke = SolidColor(colors.secondary))
        // This path has more than one subpath (a second M command follows Z), so the EvenOdd rule
        // decides which enclosed regions are left open.
        val path2Nodes = addPathNodes("M14.4,1.6H12.8L12.8,3.231C15.01,3.401 17.098,4.272 18.767,5.702L20.234,4.234L21.365,5.366L19.898,6.833C23.507,11.04 23.187,17.384 19.096,21.202C14.897,25.121 8.318,24.894 4.397,20.696C1.671,17.774 0.858,13.549 2.309,9.825C3.759,6.101 7.216,3.538 11.2,3.231V1.6H9.6V0H14.4V1.6ZM5.566,19.604C2.251,16.052 2.442,10.483 5.995,7.167C9.549,3.85 15.118,4.042 18.434,7.596H18.435C21.75,11.149 21.556,16.716 18.005,20.032C14.451,23.349 8.883,23.156 5.566,19.604Z")
        val path2 = VectorPath(paths = path2Nodes, fillType = PathFillType.EvenOdd, fill = SolidColor(colors.outline), stroke = SolidColor(colors.outline))
        val path3Nodes = addPathNodes("M12,12.469L10.869,13.6L15.959,18.691L17.091,17.56L12,12.469Z")
        val path3 = VectorPath(paths = path3Nodes, fillType = PathFillType.EvenOdd, fill = SolidColor(colors.accent), stroke = SolidColor(colors.accent))
        return listOf(path1, path2, path3)
    }

    private fun buildHeartRate(colors: IconColor): List<VectorPath> {
        val path1Nodes = addPathNodes("M11.5057 5.18508C10.3753 2.71628 6.70812 2.62508 4.49292 4.49148C2.1197 6.49164 1.41298 10.7398 7.27739 16.7211C7.27735 16.7211 7.27743 16.721 7.27739 16.7211C8.53419 18.0027 10.0925 19.3636 11.9997 20.7988C13.9077 19.3636 15.4652 18.0029 16.7228 16.7213C22.5876 10.7397 21.8807 6.4917 19.5071 4.4917C17.2919 2.6253 13.6241 2.71628 12.4945 5.18508C12.2737 5.66748 11.7265 5.66748 11.5057 5.18508Z")
        // No fillType is given, so the VectorPath default NonZero applies. This is the only
        // single-layer icon here colored with accent.
        val path1 = VectorPath(paths = path1Nodes, fill = SolidColor(colors.accent), stroke = SolidColor(colors.accent))
        return listOf(path1)
    }

    private fun buildCaretLeft(colors: IconColor): List<VectorPath> {
        val path1Nodes = addPathNodes("M14.7071 17.7071C14.3166 18.0976 13.6834 18.0976 13.2929 17.7071L9.35354 13.7677C8.37723 12.7914 8.37723 11.2085 9.35354 10.2322L13.2929 6.29286C13.6834 5.90234 14.3166 5.90234 14.7071 6.29286C15.0976 6.68338 15.0976 7.31655 14.7071 7.70707L10.7677 11.6464C10.5725 11.8417 10.5725 12.1583 10.7677 12.3535L14.7071 16.2929C15.0976 16.6834 15.0976 17.3166 14.7071 17.7071Z")
        val path1 = VectorPath(paths = path1Nodes, fillType = PathFillType.EvenOdd, fill = SolidColor(colors.primary), stroke = SolidColor(colors.primary))
        return listOf(path1)
    }

    private fun buildCaretRight(colors: IconColor): List<VectorPath> {
        val path1Nodes = addPathNodes("M9.29289 17.7071C9.68342 18.0976 10.3166 18.0976 10.7071 17.7071L14.6465 13.7677C15.6228 12.7914 15.6228 11.2085 14.6465 10.2322L10.7071 6.29286C10.3166 5.90234 9.68342 5.90234 9.29289 6.29286C8.90237 6.68338 8.90237 7.31655 9.29289 7.70707L13.2323 11.6464C13.4275 11.8417 13.4275 12.1583 13.2323 12.3535L9.29289 16.2929C8.90237 16.6834 8.90237 17.3166 9.29289 17.7071Z")
        val path1 = VectorPath(paths = path1Nodes, fillType = PathFillType.EvenOdd, fill = SolidColor(colors.primary), stroke = SolidColor(colors.primary))
        return listOf(path1)
    }
}
