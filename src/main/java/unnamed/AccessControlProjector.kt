/*
 * Copies an access-control status onto a chip access record, storing BAC and PACE verdicts and
 * reasons as enum names, PACE algorithm details, and the names of the credential types used. The
 * same record is changed in place and returned. If either argument is null, it returns null and
 * changes nothing.
 */
package unnamed

import nl.galtatia.mrtd.model.AccessControlStatus

class AccessControlProjector {
    companion object {
        @JvmStatic
        fun getDefault(): AccessControlProjector = AccessControlStatusMappers.DEFAULT_CHOICES

        @JvmStatic
        fun addTo(accessStatus: AccessControlStatus?, channel: ChipAccessInfo?): ChipAccessInfo? {
            if ((accessStatus == null) || (channel == null)) return null

            channel.bacVerdict = accessStatus.getBAC().name
            channel.bacReason = accessStatus.getBACReason().name

            val paceResult = accessStatus.getPACE()
            channel.paceVerdict = paceResult.name
            channel.paceReason = accessStatus.getPACEReason().name

            // PACE info is read only for these two verdicts. For any other verdict, the record's
            // algorithm OID and domain parameter id keep whatever values they already had.
            if (paceResult == AccessControlStatus.Verdict.PRESENT_FAILED || paceResult == AccessControlStatus.Verdict.PRESENT_SUCCEEDED) {
                val paceInfo = accessStatus.getPACEInfo()
                if (paceInfo != null) {
                    channel.usedPACEAlgorithmOID = paceInfo.objectIdentifier
                    val domainParamsID = paceInfo.parameterId
                    // Only parameter ids that fit into an Int are stored.
                    if (domainParamsID != null && domainParamsID.bitLength() <= 32) {
                        channel.usedPACEDomainParametersID = domainParamsID.toInt()
                    }
                }
            }

            // A null credential list is stored as an empty list.
            channel.credentialTypesUsed = accessStatus.getCredentialTypesUsed()?.map { it.name } ?: emptyList()
            return channel
        }


    }
}
