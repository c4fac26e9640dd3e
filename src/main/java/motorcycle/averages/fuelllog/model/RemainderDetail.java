/*
 * Mutable holder for one reminder: registration number, type, date, time, meter reading and
 * message text as strings, plus an int id, set and read through plain accessors with no checks.
 */
package motorcycle.averages.fuelllog.model;

public class RemainderDetail {
    /**
     * All six fields start null; date, time and meter reading are kept as unparsed text, so any
     * comparison, ordering or arithmetic on them is up to the caller.
     */
    String RegistrationNo,RemainderType,RemainderDate,RemainderTime,MeterReading,RemainderMessges;
    /**
     * Stays 0 unless setId is called.
     */
    int id;

    public String getRemainderMessges() {
        return RemainderMessges;
    }

    public void setRemainderMessges(String remainderMessges) {
        RemainderMessges = remainderMessges;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegistrationNo() {
        return RegistrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        RegistrationNo = registrationNo;
    }

    public String getRemainderType() {
        return RemainderType;
    }

    public void setRemainderType(String remainderType) {
        RemainderType = remainderType;
    }

    public String getRemainderDate() {
        return RemainderDate;
    }

    public void setRemainderDate(String remainderDate) {
        RemainderDate = remainderDate;
    }

    public String getRemainderTime() {
        return RemainderTime;
    }

    public void setRemainderTime(String remainderTime) {
        RemainderTime = remainderTime;
    }

    public String getMeterReading() {
        return MeterReading;
    }

    public void setMeterReading(String meterReading) {
        MeterReading = meterReading;
    }
}
