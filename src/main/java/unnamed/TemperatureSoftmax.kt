/*
 * Divides each input by the temperature, then overwrites the array with its softmax probabilities
 * and returns that same array rather than a copy.
 */
package unnamed

import kotlin.math.exp

class TemperatureSoftmax : ActivationFunction {
    override fun softmax(input: FloatArray, temperature: Float): FloatArray {
        var denominator = 0.0

        for (i in input.indices) {
            input[i] = input[i] / temperature
        }
        for (j in input.indices) {
            denominator += exp(input[j].toDouble())
        }
        for (k in input.indices) {
            input[k] = (exp(input[k].toDouble()) / denominator).toFloat()
        }
        return input
    }
}
