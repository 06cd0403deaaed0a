/*
 * Keeps a wrapped Graph that subclasses fetch through getDecoratedGraph to build on its drawing.
 */
package app.chart

abstract class GraphDecorator(private val graph: Graph) : Graph {
    protected fun getDecoratedGraph(): Graph {
        return graph
    }

}
