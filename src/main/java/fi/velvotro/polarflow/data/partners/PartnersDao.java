/*
 * Abstracts local partner storage: a Flow that streams all stored partner apps, plus a suspend
 * call that inserts or updates one partner.
 */
package fi.velvotro.polarflow.data.partners;

import fi.velvotro.polarflow.models.partners.PartnerApp;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface PartnersDao {
    Flow<java.util.List<PartnerApp>> getPartners();

    Object saveOrUpdatePartner(PartnerApp partnerApp, Continuation<? super Unit> continuation);
}
