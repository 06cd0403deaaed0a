/*
 * Holds one private string constant, named TAG, visible only here.
 */
package fi.velvotro.polarflow.data.partners;

public final class PartnersRepositoryKt {
    private static final String TAG = "PartnersRepository";
}
