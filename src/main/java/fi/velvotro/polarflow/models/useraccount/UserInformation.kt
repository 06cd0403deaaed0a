/*
 * Gson-mapped user account details in which every field is nullable; the secondary constructors
 * fill only the name fields, plus optionally the id.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName

data class UserInformation(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("modified")
    val modified: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("emailVerification")
    val emailVerification: EmailVerification?,
) {
    /**
     * Builds a name-only instance, so id, modified, username, nickname and emailVerification are
     * all null.
     */
    constructor(firstName: String?, lastName: String?) :
            this(null, null, null, null, firstName, lastName, null)
    /**
     * Like the name-only constructor but keeps the given id, leaving the other four fields null.
     */
    constructor(id: Long?, firstName: String?, lastName: String?) :
            this(id, null, null, null, firstName, lastName, null)
}
