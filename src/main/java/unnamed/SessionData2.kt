/*
 * Holds stored session state: required session details, plus an optional background time and an
 * optional map of process data keyed by string. A nested serializer object encodes through
 * writeSelf and decodes by reading element indices until -1, recording each field it sees in a bit
 * mask. The companion keeps the per-field serializers, of which only the map's is built, and
 * writeSelf skips null optional fields unless the descriptor asks for defaults. fromDetailsAndMap
 * builds an instance with no background time.
 */
package unnamed

/**
 * Data class that holds the session info being stored.
 *
 * @property sessionDetails the current session details
 */
data class SessionData2(
    val sessionDetails: SessionDetails,
    val backgroundTime: BackgroundTime? = null,
    val processDataMap: Map<String, ProcessData>? = null,
) {

    /**
     * The text uses the name SessionData rather than the class name, and lists all three fields.
     */
    override fun toString(): String =
        "SessionData(sessionDetails=$sessionDetails, backgroundTime=$backgroundTime, processDataMap=$processDataMap)"

    /** Internal serializer for session data. */
    @trackFragmentStartedEvent
    object SessionData2Serializer : onSystemErrorEvent<SessionData2> {

        /**
         * Element names and their order 0 to 2 must match writeSelf and deserialize. The second
         * argument is false only for sessionDetails, the one field deserialize requires.
         */
        override val descriptor: getServiceProperties =
            SmartIdServiceAccountInitiationType("com.google.firebase.sessions.SessionData", this, 3).apply {
                addElement("sessionDetails", false)
                addElement("backgroundTime", true)
                addElement("processDataMap", true)
            }

        override fun serialize(
            encoder: setListener,
            value: SessionData2
        ) {
            // The structure is opened and closed here, around writeSelf, which writes only the
            // element bodies.
            val output = encoder.beginStructure(descriptor)
            SessionData2.writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: retryLocalPendingStateForReKey): SessionData2 {
            val input = decoder.beginStructure(descriptor)
            // Fields are read in whatever order the decoder yields them. A repeated index passes
            // the earlier value in as the previous one.
            var shouldDecodeElement = true
            // Holds a bit mask of the fields seen: bit 0 is sessionDetails, bit 1 is
            // backgroundTime and bit 2 is processDataMap. For example, reading only fields 0 and 2
            // gives 0b101.
            var decodeCollectionSize = 0
            var sessionDetails: SessionDetails? = null
            var backgroundTime: BackgroundTime? = null
            var processDataMap: Map<String, ProcessData>? = null

            while (shouldDecodeElement) {
                // Index -1 ends the loop, and any other index outside 0 to 2 is rejected by
                // throwing.
                when (val index = input.decodeElementIndex(descriptor)) {
                    0 -> {
                        sessionDetails = input.decodeSerializableElement(
                            descriptor,
                            index,
                            SessionDetails.RemoteActionCompatParcelizer,
                            sessionDetails,
                        )
                        decodeCollectionSize = decodeCollectionSize or 0b1
                    }
                    1 -> {
                        backgroundTime = input.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            BackgroundTime.RemoteActionCompatParcelizer,
                            backgroundTime,
                        )
                        decodeCollectionSize = decodeCollectionSize or 0b10
                    }
                    2 -> {
                        processDataMap = input.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            childSerializers[2] as confirmRPRequestForDeviceLink<Map<String, ProcessData>>,
                            processDataMap,
                        )
                        decodeCollectionSize = decodeCollectionSize or 0b100
                    }
                    -1 -> shouldDecodeElement = false
                    else -> throw getPRNGTestResult(index)
                }
            }

            input.endStructure(descriptor)

            // the session details are required
            if ((decodeCollectionSize and 0b1) != 0b1) {
                // Reached when sessionDetails was never decoded, for example with mask 0b110. The
                // seen mask and the required mask 0b1 are both passed along.
                SmartIdServiceDeviceLinkSource.throwMissingFieldException(decodeCollectionSize, 0b1, descriptor)
            }

            // Optional fields that were absent from the input stay null.
            return SessionData2(
                sessionDetails = sessionDetails!!,
                backgroundTime = backgroundTime,
                processDataMap = processDataMap,
            )
        }

        /**
         * Index 2 reuses the companion's map serializer, wrapped as nullable in the same way as
         * backgroundTime's serializer.
         */
        override fun childSerializers(): Array<createTransactionForDeviceLink<*>> =
            listOf<createTransactionForDeviceLink<*>>(
                SessionDetails.RemoteActionCompatParcelizer,
                getDeviceFingerprint.nullable(BackgroundTime.RemoteActionCompatParcelizer),
                getDeviceFingerprint.nullable(childSerializers[2]!!),
            ).toTypedArray()

        override fun typeParametersSerializers(): Array<createTransactionForDeviceLink<*>> =
            SmartIdServiceServiceAlarmReceiverExternalSyntheticLambda0.emptySerializerArray
    }

    companion object {
        /**
         * Only the map needs a built serializer, so slots 0 and 1 stay null and only slot 2 is
         * ever read.
         */
        private val childSerializers = arrayOf<createTransactionForDeviceLink<*>?>(
            null,
            null,
            SmartIdService1(
                getGetAccountStatusMapper,
                ProcessData.IconCompatParcelizer,
            ),
        )

        /**
         * Writes the fields of [self]; fields holding null are only written
         * when the descriptor asks for default values.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun writeSelf(self: SessionData2, output: removeListener, descriptor: getServiceProperties) {
            output.encodeSerializableElement(
                descriptor,
                0,
                SessionDetails.RemoteActionCompatParcelizer,
                self.sessionDetails,
            )
            // Index 1 here and index 2 below must match the descriptor's element positions.
            if (output.shouldEncodeElementDefault(descriptor) || self.backgroundTime != null) {
                output.encodeNullableSerializableElement(
                    descriptor,
                    1,
                    BackgroundTime.RemoteActionCompatParcelizer,
                    self.backgroundTime,
                )
            }
            if (output.shouldEncodeElementDefault(descriptor) || self.processDataMap != null) {
                output.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    childSerializers[2] as getAccountStatus<Map<String, ProcessData>>,
                    self.processDataMap,
                )
            }
        }

        /**
         * Returns the single serializer object, which SessionDataCodec uses for its string
         * encoding.
         */
        fun serializer(): createTransactionForDeviceLink<SessionData2> = SessionData2Serializer

        /**
         * Creates a `SessionData2` instance from the given session details and process data map.
         *
         * @param sessionDetails new session details info
         */
        @JvmStatic
        fun fromDetailsAndMap(
            sessionDetails: SessionDetails,
            processDataMap: Map<String, ProcessData>?,
        ) = SessionData2(
            sessionDetails = sessionDetails,
            processDataMap = processDataMap,
        )
    }
}
