/*
 * Indexes CA certificates by subject principal so that the signer of a certificate can be looked
 * up. The constructor groups certificates that share a subject into insertion-ordered sets.
 * findIssuer selects the set whose key equals the certificate's issuer principal and returns its
 * first member whose public key verifies the certificate's signature. Equality and hash code
 * depend only on this map.
 */
package app.tls.trust;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class TrustAnchorIndex implements IssuerFinder {
    /**
     * Maps each X500Principal to a LinkedHashSet of certificates; a certificate equal to one
     * already in the set is kept once.
     */
    public final LinkedHashMap issuersByPrincipal;

    public TrustAnchorIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap certsBySubject = new LinkedHashMap();
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "getSubjectX500Principal(...)");
            Object subjectCerts = certsBySubject.get(subjectX500Principal);
            // The first certificate seen with a given subject creates that subject's set.
            if (subjectCerts == null) {
                subjectCerts = new LinkedHashSet();
                certsBySubject.put(subjectX500Principal, subjectCerts);
            }
            ((Set) subjectCerts).add(caCert);
        }
        this.issuersByPrincipal = certsBySubject;
    }

    @Override // app.tls.trust.IssuerFinder
    public final X509Certificate findIssuer(X509Certificate cert) {
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Iterable candidates = (Set) this.issuersByPrincipal.get(issuerX500Principal);
        // No anchor has a subject matching this issuer, so there is no candidate to verify.
        if (candidates == null) {
            return null;
        }
        Object found = null;
        for (Object next : candidates) {
            try {
                // verify throws when the key did not sign the certificate; any exception moves on
                // to the next candidate, and the first success breaks the loop. If no candidate
                // verifies, found stays null.
                cert.verify(((X509Certificate) next).getPublicKey());
                found = next;
            } catch (Exception unused) {
                continue;
            }
            break;
        }
        return (X509Certificate) found;
    }

    @Override
    public final boolean equals(Object other) {
        // Two indexes are equal when their maps hold the same subjects with equal certificate
        // sets.
        return other == this || ((other instanceof TrustAnchorIndex) && Intrinsics.areEqual(((TrustAnchorIndex) other).issuersByPrincipal, this.issuersByPrincipal));
    }

    @Override
    public final int hashCode() {
        return this.issuersByPrincipal.hashCode();
    }
}
