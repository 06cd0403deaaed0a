/*
 * Declares an empty package-private class with no members or behavior.
 */
package fi.velvotro.polarflow.service.thirdparty;

class ThirdPartyDataManager$1 {}
