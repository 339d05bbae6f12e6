// Stand-in for the OCR engine's RenderScript recogniser kernel (the script class generated from a .rs file that is not
// in the repository; no served package provides it, and there is no RenderScript runtime here). It holds the script's
// globals in the fields OCREngine mirrors them into and takes the calls OCREngine makes, but runs no GPU code:
// setVar and bindAllocation push nothing (there is no script memory), the passes that build the summed-area tables,
// binarise, label the connected components, find the skew and recognise the characters (avn_, avm_, l, avg_, e, avo_, g,
// avl_, i, h, avk_, d, j, a) leave every buffer as it is, so the box, mark and character buffers stay empty and the
// engine finds no characters; the overlay passes draw nothing and never raise the "can render" flag. The one pass whose
// effect OCREngine's use makes plain, avi_, clears the overlay buffer.
package unnamed;

import android.renderscript.Allocation;
import android.renderscript.BaseObj;
import android.renderscript.RenderScript;
import android.renderscript.Script;

public final class OcrScript {

    public int A, B, C, D, E, F, G, I, g, o, p, s, t, u, v, w, x, y, z;
    public Allocation H, J, M, a, b, c, d, e, f, h, i, j, k, l, m, n, q, r;

    public OcrScript(RenderScript rs) {
    }

    public void setVar(int index, int v) {
    }

    public void setVar(int index, BaseObj o) {
    }

    public void bindAllocation(Allocation va, int slot) {
    }

    public void destroy() {
    }

    public void avn_(Allocation ain, Script.LaunchOptions sc) {
    }

    public void avm_(Allocation ain, Script.LaunchOptions sc) {
    }

    public void avg_(Allocation ain, Script.LaunchOptions sc) {
    }

    public void avl_(Allocation ain, Script.LaunchOptions sc) {
    }

    public void avj_(Allocation ain, Script.LaunchOptions sc) {
    }

    public void avo_(Allocation ain) {
    }

    public void avk_(Allocation ain) {
    }

    public void avi_(Allocation ain) {
        ain.copyFrom(new byte[ain.getBytesSize()]);
    }

    public void a() {
    }

    public void a(int x1, int y1, int x2, int y2) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void g() {
    }

    public void h() {
    }

    public void i() {
    }

    public void j() {
    }

    public void l() {
    }
}
