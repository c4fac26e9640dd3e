/*
 * Mutable holder for one fuel record: a vehicle reference, the refuelling date, two reserve
 * readings, volume, price and two further figures, all kept as text, plus an int id. Callers fill
 * it through the setters and read it back through the getters, with no validation or conversion in
 * between.
 */
package motorcycle.averages.fuelllog.model;

public class FuelListDetail {
    /**
     * Every value is a String, so numeric fields such as volume and price must be parsed by
     * whoever reads them; each stays null until its setter runs.
     */
    String VehicleId,RefulingDate,LastReserve,CurrantReserve,FuleVolume,FulePrice,Kmltr,Inrltr;
    /**
     * Defaults to 0 when setId is never called.
     */
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }

    public String getRefulingDate() {
        return RefulingDate;
    }

    public void setRefulingDate(String refulingDate) {
        RefulingDate = refulingDate;
    }

    public String getLastReserve() {
        return LastReserve;
    }

    public void setLastReserve(String lastReserve) {
        LastReserve = lastReserve;
    }

    public String getCurrantReserve() {
        return CurrantReserve;
    }

    public void setCurrantReserve(String currantReserve) {
        CurrantReserve = currantReserve;
    }

    public String getFuleVolume() {
        return FuleVolume;
    }

    public void setFuleVolume(String fuleVolume) {
        FuleVolume = fuleVolume;
    }

    public String getFulePrice() {
        return FulePrice;
    }

    public void setFulePrice(String fulePrice) {
        FulePrice = fulePrice;
    }

    public String getKmltr() {
        return Kmltr;
    }

    public void setKmltr(String kmltr) {
        Kmltr = kmltr;
    }

    public String getInrltr() {
        return Inrltr;
    }

    public void setInrltr(String inrltr) {
        Inrltr = inrltr;
    }
}
