/*
 * Parses a fully connected layer from a byte array and applies it in forward. The init block reads
 * sizes, weights, biases and an activation choice in a fixed sequence from one buffer, so each
 * field must follow the one before. forward multiplies the input by the weight rows, adds the
 * biases, and passes the result to the chosen activation with activationParam.
 */
package unnamed

import java.nio.ByteBuffer

/**
 * Any parse problem fails the constructor. That covers an unknown code, an unsupported type, or a
 * buffer that runs out.
 */
class VerifyTransactionVerificationCodeResp(bs: ByteArray) : ValidatePinResp {
    private var inputSize: Int = 0
    private var outputSize: Int = 0

    private var weightsQuantizationType: UpdateDeviceResp
    private var wMin: Int = 0
    private var wMax: Int = 0

    private var  weights: FloatArray = FloatArray(0)

    private var biasQuantizationType: UpdateDeviceResp
    private var bMin: Int = 0
    private var bMax: Int = 0
    private var  biases: FloatArray = FloatArray(0)

    private var activationType: GetTransactionResp
    private var activation: GetServicePropertiesResp
    private var activationParam: Float = 0.0f

    init {
        // ByteBuffer.wrap defaults to big-endian order, and each read below advances the shared
        // position.
        val dlq = ByteBuffer.wrap(bs)

        inputSize = dlq.int

        outputSize = dlq.int

        val weightsQuantizationCode = dlq.short.toInt()
        // An unknown weight quantization code throws IllegalStateException.
        weightsQuantizationType = UpdateDeviceResp.entries.firstOrNull { it.code == weightsQuantizationCode } ?: throw IllegalStateException("Invalid quantization type: $weightsQuantizationCode")

        // Only FLOAT32_TO_FLOAT32 weights are accepted; any other known type fails with
        // IllegalArgumentException.
        require(weightsQuantizationType == UpdateDeviceResp.FLOAT32_TO_FLOAT32) { "Unsupported weight quantization type: ${weightsQuantizationType.name}" }

        wMin = dlq.int

        wMax = dlq.int

        // Take a byteSize of 4, inputSize 3 and outputSize 2: 4*3*2/4 = 6 floats are read.
        val wCount = (weightsQuantizationType.byteSize * inputSize * outputSize).toInt() / 4
        weights = FloatArray(wCount)
        for (i in 0 until wCount) {
            // A short buffer throws BufferUnderflowException.
            weights[i] = dlq.float
        }

        val biasQuantizationCode = dlq.short.toInt()
        biasQuantizationType = UpdateDeviceResp.entries.firstOrNull { it.code == biasQuantizationCode } ?: throw IllegalStateException("Invalid quantization type: $biasQuantizationCode")

        require(biasQuantizationType == UpdateDeviceResp.FLOAT32_TO_FLOAT32) { "Unsupported bias quantization type: ${biasQuantizationType.name}" }

        bMin = dlq.int

        bMax = dlq.int

        // Take a byteSize of 4 and outputSize 2: 4*2/4 = 2 bias floats are read.
        val bCount = (biasQuantizationType.byteSize * outputSize).toInt() / 4
        biases = FloatArray(bCount)
        for (i in 0 until bCount) {
            biases[i] = dlq.float
        }

        // The byte is masked to 0..255 before matching an activation id.
        val activationCode = setResultData.from(dlq.get()).toInt() and 0xFF
        activationType = GetTransactionResp.entries.firstOrNull { it.id == activationCode } ?: throw IllegalStateException("Invalid Activation id: $activationCode")

        // the activation function is chosen by the enum constant's ordinal
        when (activationType.ordinal) {
            0 -> activation = ReKeyResp()
            2 -> activation = verificationCodeChoices()
            10 -> activation = UpdateDeviceRespUpdateDeviceResultMessage()
            30 -> activation = getVerificationCodes()
            else -> throw IllegalStateException("Unsupported activation ${activationType.name}")
        }

        // set activationParam
        activationParam =  if(activationType.paramSize >= 4) dlq.float else 0.0f
        // A second parameter float is read and discarded, which keeps the buffer position in step
        // with paramSize.
        if(activationType.paramSize >= 8) dlq.float
    }

    /**
     * Weights are stored row by row, one row per output. Take rowSize 2, weights [1,2,3,4], biases
     * [0.5,0] and input [1,1]: this gives [3.5,7] before activation.
     */
    override fun forward(input: FloatArray): FloatArray {
        val out = FloatArray(outputSize)
        var input1: Float
        for (i in 0 until outputSize) {
            val rowSize = (weightsQuantizationType.byteSize * inputSize).toInt() / 4
            var j = 0
            var sum = 0f
            for (value in input) {
                input1 = value
                sum += input1 * weights[rowSize * i + j]
                j += 1
            }

            out[i] = sum + biases[i]
        }

        // The activation receives the whole output vector together with activationParam.
        return activation.activate(out, activationParam)
    }

    /**
     * Reports sizes, ranges, types and activation, but not the weight or bias values.
     */
    override fun toString(): String {
        return "Fully connected layer [" +
                "inputSize: " + inputSize +
                ", outputSize: " + outputSize +
                ", wMin: " + wMin +
                ", wMax: " + wMax +
                ", weightsQuantizationType: " + weightsQuantizationType +
                ", bMin: " + bMin +
                ", bMax: " + bMax +
                ", biasQuantizationType: " + biasQuantizationType +
                ", activationType: " + activationType +
                " ]"
    }
}
