/*
 * Bundles nine capture components into one SessionState implementation. Its companion build()
 * creates each component with its own new helpers and passes them in constructor order. Four
 * constructor properties fulfil SessionState members through override, and the other five are
 * plain public properties. No helper instance built in build() is passed to more than one
 * component.
 */
package com.jallelor.sdk.core.capture2

import com.jallelor.sdk.core.checkpoint.AtomicCounter
import com.jallelor.sdk.core.checkpoint.ElapsedTimer
import com.jallelor.sdk.core.checkpoint.Ratio
import com.jallelor.sdk.core.checkpoint.ReadyFlag
import com.jallelor.sdk.core.checkpoint.ValueBox
import com.jallelor.sdk.core.checkpoint.ValueHolder
import com.jallelor.sdk.core.geometry2.Metrics2
import com.jallelor.sdk.core.state.ByteFactoryContract
import com.jallelor.sdk.core.state.FrameFlowProvider
import com.jallelor.sdk.core.state.FrameStateProvider
import com.jallelor.sdk.core.state.ReadyStateProvider
import com.jallelor.sdk.core.state.ResultStateProvider
import com.jallelor.sdk.core.state.ResultStore
import com.jallelor.sdk.core.state.ServiceHandle
import com.jallelor.sdk.core.state.SessionState
import com.jallelor.sdk.core.state.SizeStateProvider
import com.jallelor.sdk.core.state.TrackerHandle
import unnamed.createLocationLambda

/**
 * Every parameter is a read-only property typed by a contract, so the hub stores whatever
 * implementations it is given. Concrete classes are chosen by build().
 */
class ComponentHub(
    override val doFactory: FrameStateProvider,
    override val newFactory: ResultStateProvider,
    val ifFactory: ServiceHandle,
    override val forFactory: SizeStateProvider,
    override val tryFactory: FrameFlowProvider,
    val elseFactory: TrackerHandle,
    val byteFactory: ResultStore,
    val intFactory: ByteFactoryContract,
    val charFactory: ReadyStateProvider
) : SessionState {

    /**
     * Because the companion is named, Kotlin callers can write either ComponentHub.FACTORY.build()
     * or ComponentHub.build().
     */
    companion object FACTORY {

        // Wires up a hub with freshly created default components.
        fun build(): ComponentHub {
            // Each location lambda gets its Metrics2 default from its own createDefault() call.
            val resultLocation = createLocationLambda(Metrics2.FACTORY.createDefault())
            val resultReady = ReadyFlag()
            val resultProvider = ResultProvider(resultLocation, resultReady)
            val classLocation = createLocationLambda(Metrics2.FACTORY.createDefault())
            val classSecondLocation = createLocationLambda(Metrics2.FACTORY.createDefault())
            val classReady = ReadyFlag()
            val classValue = ValueHolder()
            val classRatio = Ratio()
            val classProviders = ClassProviders(classLocation, classSecondLocation, classReady, classValue, classRatio)
            val startTimer = ElapsedTimer()
            val endTimer = ElapsedTimer()
            val sourceValue = ValueHolder()
            val providerSource = ProviderSource(startTimer, endTimer, sourceValue)
            val cameraLocation = createLocationLambda(Metrics2.FACTORY.createDefault())
            val bufferBox = ValueBox<BufferResource>()
            val storageBox = ValueBox<StorageHandle>()
            val cameraConfigProvider = CameraConfigProvider(cameraLocation, bufferBox, storageBox)
            val locationSource = createLocationLambda(Metrics2.FACTORY.createDefault())
            val locationProvider = LocationProvider(locationSource)
            // Only the counter box is seeded with a value. The buffer, storage, gateway and band
            // boxes are constructed with no argument.
            val counterBox = ValueBox(AtomicCounter())
            val sourceHolder = SourceHolder(counterBox)
            val gatewayBox = ValueBox<JalleLorGateway>()
            val bandBox = ValueBox<Band>()
            val supplierPair = SupplierPair(gatewayBox, bandBox)
            val firstHolder = ValueHolder()
            val secondHolder = ValueHolder()
            val endpointPair = EndpointPair(firstHolder, secondHolder)
            // Unlike the other location lambdas, the zoom one is created from null rather than
            // from a Metrics2 default.
            val zoomLocation = createLocationLambda(null)
            val zoomFactorData = ZoomFactorData(zoomLocation)
            // Arguments map by position: resultProvider to doFactory, classProviders to
            // newFactory, providerSource to ifFactory, cameraConfigProvider to forFactory,
            // locationProvider to tryFactory, sourceHolder to elseFactory, supplierPair to
            // byteFactory, endpointPair to intFactory, and zoomFactorData to charFactory.
            return ComponentHub(
                resultProvider,
                classProviders,
                providerSource,
                cameraConfigProvider,
                locationProvider,
                sourceHolder,
                supplierPair,
                endpointPair,
                zoomFactorData
            )
        }
    }
}
