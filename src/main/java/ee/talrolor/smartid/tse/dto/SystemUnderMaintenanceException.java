package ee.talrolor.smartid.tse.dto;

import java.io.IOException;
public class SystemUnderMaintenanceException extends IOException {
    public SystemUnderMaintenanceException() {
        super("Server is under maintenance.");
    }
}
