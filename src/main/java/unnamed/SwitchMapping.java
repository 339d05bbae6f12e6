/*
 * Loads SwitchTarget, then fills a static seven-slot table that maps indices 0 to 6 to case
 * numbers 1 to 7.
 */
package unnamed;

final class SwitchMapping
{

    static final int ordinalMap[];

    static 
    {
        SwitchTarget.load();
        // Size 7 covers indices 0 to 6; for example, index 3 maps to 1 and index 1 maps to 7.
        ordinalMap = new int[7];
        // Each store has its own try, so a NoSuchFieldError on one store does not stop the others.
        try
        {
            ordinalMap[3] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[4] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[2] = 3;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[5] = 4;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[6] = 5;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[0] = 6;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[1] = 7;
        }
        catch(NoSuchFieldError ignored) { }
    }
}
