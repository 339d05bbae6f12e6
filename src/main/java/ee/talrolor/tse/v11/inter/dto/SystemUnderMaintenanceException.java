package ee.talrolor.tse.v11.inter.dto;

import java.io.IOException;
public class SystemUnderMaintenanceException extends IOException {
    public SystemUnderMaintenanceException() {
        super("Server is under maintenance.");
    }
}
