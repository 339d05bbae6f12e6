/*
 * Runs the PRNG test of the latest-version Tse, either synchronously or in the background. The
 * asynchronous path stores the listener under ownerTag and starts a new thread that fetches the
 * results synchronously. That thread posts either the results or the error back through the
 * callback manager's UI notification methods, where the listener is looked up again by ownerTag.
 * Any Throwable raised while fetching or posting becomes a SmartIdError built with this class's
 * error context.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetPRNGTestResultResp;
import ee.talrolor.smartid.inter.GetPRNGTestResultListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.inter.PRNGTestManager;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;

public class PRNGTestManagerImpl implements PRNGTestManager
{
    private final ServiceAccess serviceAccess;

    private final Log log = Log.getInstance(this);

    public PRNGTestManagerImpl(ServiceAccess serviceAccess)
    {
        this.serviceAccess = serviceAccess;
    }

    @Override
    public void getPRNGTestResult(final String ownerTag, GetPRNGTestResultListener listener)
    {
        // The listener is stored before the thread starts, so it can be found when the result or
        // error is delivered.
        serviceAccess.getListenerAccess().setListener(ownerTag, listener);

        new Thread(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        startPRNGTest(ownerTag);
                    }
                }
        ).start();
    }

    @Override
    public TestResult[] getPRNGTestResultSync()
    {
        // Runs on the caller's thread and lets any failure propagate; only the asynchronous path
        // catches it.
        return serviceAccess.getTseVersionFinder().getByLatestVersion().getPrngTestResult();
    }

    private void startPRNGTest(String ownerTag)
    {
        performPRNGTest(ownerTag);
    }

    private void performPRNGTest(final String ownerTag)
    {
        try
        {
            // Fetching and posting both sit inside the try, so a failure in either is reported as
            // an error for the same ownerTag.
            TestResult[] resultValues = getPRNGTestResultSync();
            showPRNGTestResults(ownerTag, resultValues);
        }
        catch (Throwable tr)
        {
            notifyPRNGTestError(ownerTag, tr);
        }
    }

    private void showPRNGTestResults(final String ownerTag, final TestResult[] testResults)
    {
        serviceAccess.getCallbackManager().notifyUI(new Runnable()
        {
            @Override
            public void run()
            {
                deliverPRNGTestResult(ownerTag, testResults);
            }
        });
    }

    private void deliverPRNGTestResult(final String ownerTag, final TestResult[] testResults)
    {
        GetPRNGTestResultListener listener = serviceAccess.getListenerAccess()
                .getListener(ownerTag, true, GetPRNGTestResultListener.class);
        // If no listener is registered under ownerTag, the result is not delivered to anyone.
        if (listener != null)
        {
            GetPRNGTestResultResp resp = new GetPRNGTestResultResp(ownerTag, testResults);
            listener.onGetPRNGTestResultSuccess(ownerTag, resp);
        }
    }

    private void notifyPRNGTestError(final String ownerTag, final Throwable t)
    {
        // Errors go through notifyErrorToUI rather than notifyUI, and the listener lookup result
        // is passed on without a null check here.
        serviceAccess.getCallbackManager().notifyErrorToUI(ownerTag,
                serviceAccess.getListenerAccess().getListener(ownerTag, true, GetPRNGTestResultListener.class),
                SmartIdError.from(createErrorContext(), t));
    }

    /**
     * A new context is built for each error, tagged with the SERVICE component and this class's
     * class id.
     */
    private SmartIdErrorContext createErrorContext()
    {
        return new ReusableSmartIdErrorContext(serviceAccess, TechnicalErrorComponentId.SERVICE,
                TechnicalErrorClassId.PRNG_TEST_MANAGER_IMPL);
    }
}
