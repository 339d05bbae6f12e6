/*
 * Non-final subclass of getDeviceNFCLocationlambda0 that adds only a public no-argument
 * constructor.
 */
package unnamed;

class getDocNfcReadInstructionlambda1 extends getDeviceNFCLocationlambda0 {
    public getDocNfcReadInstructionlambda1() {
    }
}
