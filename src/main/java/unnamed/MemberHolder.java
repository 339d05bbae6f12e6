/*
 * Holds a shared one-slot Member array; the static block then runs
 * MemberTableInitializer.initialize() after the array exists.
 */
package unnamed;

import java.lang.reflect.Member;

public class MemberHolder{

    static public Member[] members=new Member[defaultSize()];

    private static int defaultSize(){
        return 1;
    }

    static {
        MemberTableInitializer.initialize();
    }

}
