/*
 * Holds one session's settings as a single value object with no logic of its own: strings, four
 * boolean switches and typed settings objects from other SDK packages, five of them nullable.
 */
package com.jallelor.sdk.core.state2

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.core.barcode.ColourSequence
import com.jallelor.sdk.core.barcode.Metrics2
import com.jallelor.sdk.core.collection.StreamConfig
import com.jallelor.sdk.core.crypto2.LivenessParameters
import com.jallelor.sdk.core.codec.FactoryRef
import com.jallelor.sdk.core.frame.Descriptor
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.textconfig.TextConfig

@DataClassGenerate
data class SessionConfig(
    @JvmField var title: String,
    val assertion: OperationType,
    val frameSource: ColourSequence,
    @JvmField var debugBaseUrl: String?,
    @JvmField var debugToken: String,
    val debugAuthMode: TextConfig,
    val debugToUseEnroll: AuthMode,
    val debugSimulateSession: FactoryRef,
    val debugSetSessionTimeout: Metrics2,
    val debugSetLivenessTimeout: LivenessParameters,
    val debugCameraConfig: StreamConfig,
    @JvmField var infoOrganisationName: String?,
    val primaryEnabled: Boolean,
    val secondaryEnabled: Boolean,
    val tertiaryEnabled: Boolean,
    @JvmField var debugCameraController: Descriptor?,
    val quaternaryEnabled: Boolean,
    val demoToken: ClusterConfig?,
    val demoTokenTimestamp: ResultHolder?
)
