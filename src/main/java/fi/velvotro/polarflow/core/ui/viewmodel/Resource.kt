/*
 * Models a load result as success with nullable data, loading or error, each with a short toString
 * label such as "Loading".
 */
package fi.velvotro.polarflow.core.ui.viewmodel

sealed class Resource<out T>  {
    data class SuccessState<T>(val data: T?) : Resource<T?>() {
        override fun toString() = "Success(data=$data)"
    }

    data object LoadingState : Resource<Nothing?>() {
        override fun toString() = "Loading"
    }

    data object ErrorState : Resource<Nothing?>() {
        override fun toString() = "Error"
    }
}
