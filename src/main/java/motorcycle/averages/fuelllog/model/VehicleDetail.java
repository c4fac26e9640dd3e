/*
 * Mutable holder for one vehicle: registration number, type, maker, model, meter reading and
 * reserve as strings, a photo as raw bytes and an int id, moved in and out through plain
 * accessors.
 */
package motorcycle.averages.fuelllog.model;

public class VehicleDetail {
    String RegistrationNo,VehicleType,CompanyName,ModoleName,Meterereding,Reserve;
    /**
     * The array reference itself is stored and returned without copying, so changes a caller makes
     * through it show up in this object.
     */
    byte[] Photo;
    /**
     * Defaults to 0 until setId is called.
     */
    int id;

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

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        VehicleType = vehicleType;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getModoleName() {
        return ModoleName;
    }

    public void setModoleName(String modoleName) {
        ModoleName = modoleName;
    }

    public byte[] getPhoto() {
        return Photo;
    }

    public void setPhoto(byte[] photo) {
        Photo = photo;
    }

    public String getMeterereding() {
        return Meterereding;
    }

    public void setMeterereding(String meterereding) {
        Meterereding = meterereding;
    }

    public String getReserve() {
        return Reserve;
    }

    public void setReserve(String reserve) {
        Reserve = reserve;
    }
}
