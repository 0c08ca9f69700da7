/*
 * Snapshots and restores a gateway's stored configuration across six tables: the gateway database
 * record, its Ks record, its associations, and its FXO, R2 and PRI ports. create copies the live
 * rows for a serial number into the restore tables. It first writes a header row, and that row's
 * returned id then tags every child row. apply reads the rows carrying that id and writes them
 * back over the live tables, and delete removes one snapshot's rows from all six restore tables.
 * The bean keeps no state beyond its injected DAOs, so a snapshot is tied to live data only
 * through the serial number and the restore id.
 */
package com.obroro.gateway.resource.impl;

import com.obroro.gateway.database.model.dao.IAssociationDao;
import com.obroro.gateway.database.model.dao.IAssociationRestoreDao;
import com.obroro.gateway.database.model.dao.IFxoPortDao;
import com.obroro.gateway.database.model.dao.IFxoPortRestoreDao;
import com.obroro.gateway.database.model.dao.IGatewayDatabaseDao;
import com.obroro.gateway.database.model.dao.IGatewayDatabaseRestoreDao;
import com.obroro.gateway.database.model.dao.IGatewayKsDao;
import com.obroro.gateway.database.model.dao.IGatewayKsRestoreDao;
import com.obroro.gateway.database.model.dao.IPriPortDao;
import com.obroro.gateway.database.model.dao.IPriPortRestoreDao;
import com.obroro.gateway.database.model.dao.IR2PortDao;
import com.obroro.gateway.database.model.dao.IR2PortRestoreDao;
import com.obroro.gateway.database.model.entity.JAssociation;
import com.obroro.gateway.database.model.entity.JAssociationRestore;
import com.obroro.gateway.database.model.entity.JFxoPort;
import com.obroro.gateway.database.model.entity.JFxoPortRestore;
import com.obroro.gateway.database.model.entity.JGatewayDatabase;
import com.obroro.gateway.database.model.entity.JGatewayDatabaseRestore;
import com.obroro.gateway.database.model.entity.JGatewayKs;
import com.obroro.gateway.database.model.entity.JGatewayKsRestore;
import com.obroro.gateway.database.model.entity.JPriPort;
import com.obroro.gateway.database.model.entity.JPriPortRestore;
import com.obroro.gateway.database.model.entity.JR2Port;
import com.obroro.gateway.database.model.entity.JR2PortRestore;
import com.obroro.gateway.resource.IRestore;

import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Singleton;
import javax.ejb.Startup;

/**
 * Session Bean implementado para suportar as operações de restauração da configuração de gateways.
 **/
@Singleton
@Startup
@Local(IRestore.class)
public class JRestore implements IRestore {

    /**
     * The DAOs come in pairs, one for a live table and one for its restore table: create reads the
     * first of each pair and writes the second, and apply does the reverse.
     */
    @EJB
    private IGatewayDatabaseDao gatewayDatabaseDao;
    @EJB
    private IGatewayDatabaseRestoreDao gatewayDatabaseRestoreDao;
    @EJB
    private IGatewayKsDao gatewayKsDao;
    @EJB
    private IGatewayKsRestoreDao gatewayKsRestoreDao;
    @EJB
    private IAssociationDao associationDao;
    @EJB
    private IAssociationRestoreDao associationRestoreDao;
    @EJB
    private IFxoPortDao fxoPortDao;
    @EJB
    private IFxoPortRestoreDao fxoPortRestoreDao;
    @EJB
    private IR2PortDao r2PortDao;
    @EJB
    private IR2PortRestoreDao r2PortRestoreDao;
    @EJB
    private IPriPortDao priPortDao;
    @EJB
    private IPriPortRestoreDao priPortRestoreDao;
    
    /* (non-Javadoc)
     * @see com.obroro.gateway.resource.IRestore#create(java.lang.String)
     */
    @Override
    public boolean create(String serialNumber) {
        
        // A serial number with no gateway database record makes the method return false before
        // anything is written.
        JGatewayDatabase gatewayDatabase = gatewayDatabaseDao.read(serialNumber);
        
        if (gatewayDatabase != null) {
            JGatewayDatabaseRestore gatewayDatabaseRestore = new JGatewayDatabaseRestore();
            gatewayDatabaseRestore.setSerialNumber(gatewayDatabase.getSerialNumber());
            gatewayDatabaseRestore.setName(gatewayDatabase.getName());
            gatewayDatabaseRestore.setVersion(gatewayDatabase.getVersion());
            gatewayDatabaseRestore.setContent(gatewayDatabase.getContent());
            // The snapshot gets the current time as its creation date, not a date copied from the
            // live record.
            gatewayDatabaseRestore.setDateCreate(new Date());
            
            // The returned id is stored as restoreId on every child row below, and apply and
            // delete later look rows up by that value.
            Long restoreId = gatewayDatabaseRestoreDao.createNative(gatewayDatabaseRestore);
            
            // A zero id is taken as a failed header insert, so the method returns false without
            // copying any child table.
            if (restoreId != 0) {
                JGatewayKs gatewayKs = gatewayKsDao.read(serialNumber);
                
                // The Ks record is optional; when it is absent the snapshot has no Ks row, and
                // apply will then leave the live Ks record as it is.
                if (gatewayKs != null) {
                    JGatewayKsRestore gatewayKsRestore = new JGatewayKsRestore();
                    gatewayKsRestore.setRestoreId(restoreId);
                    gatewayKsRestore.setSerialNumber(gatewayKs.getSerialNumber());
                    gatewayKsRestore.setContent(gatewayKs.getContent());
                    // The original lastUpdate is kept, so applying the snapshot later brings back
                    // the old timestamp rather than the snapshot time.
                    gatewayKsRestore.setLastUpdate(gatewayKs.getLastUpdate());

                    gatewayKsRestoreDao.create(gatewayKsRestore);
                }

                // Each live association becomes one restore row with the same fields; the
                // extensionExists and gatewayPortExists flags are not copied. An empty list writes
                // nothing, which means a later apply leaves the gateway with no associations.
                List<JAssociation> associationList = associationDao.readNativeBySerialNumber(serialNumber);
                associationList.stream().forEach((association) -> {
                    JAssociationRestore associationRestore = new JAssociationRestore();
                    associationRestore.setRestoreId(restoreId);
                    associationRestore.setSerialNumber(association.getSerialNumber());
                    associationRestore.setGatewaySlot(association.getGatewaySlot());
                    associationRestore.setGatewayPort(association.getGatewayPort());
                    associationRestore.setExtension(association.getExtension());
                    associationRestore.setSecret(association.getSecret());
                    associationRestore.setCallerid(association.getCallerid());
                    associationRestore.setOutboundTrafficMaxLines(association.getOutboundTrafficMaxLines());
                    associationRestore.setNewConnectionMaxLines(association.getNewConnectionMaxLines());
                    associationRestore.setRegistryTime(association.getRegistryTime());
                    associationRestore.setRingingPriority(association.getRingingPriority());

                    associationRestoreDao.create(associationRestore);
                });

                // FXO ports keep their slot and position, plus individual and public numbers,
                // route, DDC rejection and status.
                List<JFxoPort> fxoPortList = fxoPortDao.readNativeBySerialNumber(serialNumber);
                fxoPortList.stream().forEach((fxoPort) -> {
                    JFxoPortRestore fxoPortRestore = new JFxoPortRestore();
                    fxoPortRestore.setRestoreId(restoreId);
                    fxoPortRestore.setSerialNumber(fxoPort.getSerialNumber());
                    fxoPortRestore.setSlot(fxoPort.getSlot());
                    fxoPortRestore.setPosition(fxoPort.getPosition());
                    fxoPortRestore.setIndividualNumber(fxoPort.getIndividualNumber());
                    fxoPortRestore.setPublicNumber(fxoPort.getPublicNumber());
                    fxoPortRestore.setRoute(fxoPort.getRoute());
                    fxoPortRestore.setDdcRejection(fxoPort.getDdcRejection());
                    fxoPortRestore.setStatus(fxoPort.getStatus());

                    fxoPortRestoreDao.create(fxoPortRestore);
                });

                // R2 ports store an initial number where FXO ports store a position and an
                // individual number.
                List<JR2Port> r2PortList = r2PortDao.readNativeBySerialNumber(serialNumber);
                r2PortList.stream().forEach((r2Port) -> {
                    JR2PortRestore r2PortRestore = new JR2PortRestore();
                    r2PortRestore.setRestoreId(restoreId);
                    r2PortRestore.setSerialNumber(r2Port.getSerialNumber());
                    r2PortRestore.setSlot(r2Port.getSlot());
                    r2PortRestore.setInitialNumber(r2Port.getInitialNumber());
                    r2PortRestore.setPublicNumber(r2Port.getPublicNumber());
                    r2PortRestore.setRoute(r2Port.getRoute());
                    r2PortRestore.setDdcRejection(r2Port.getDdcRejection());
                    r2PortRestore.setStatus(r2Port.getStatus());

                    r2PortRestoreDao.create(r2PortRestore);
                });

                // PRI ports are copied with the same fields as R2 ports, into their own restore
                // table.
                List<JPriPort> priPortList = priPortDao.readNativeBySerialNumber(serialNumber);
                priPortList.stream().forEach((priPort) -> {
                    JPriPortRestore priPortRestore = new JPriPortRestore();
                    priPortRestore.setRestoreId(restoreId);
                    priPortRestore.setSerialNumber(priPort.getSerialNumber());
                    priPortRestore.setSlot(priPort.getSlot());
                    priPortRestore.setInitialNumber(priPort.getInitialNumber());
                    priPortRestore.setPublicNumber(priPort.getPublicNumber());
                    priPortRestore.setRoute(priPort.getRoute());
                    priPortRestore.setDdcRejection(priPort.getDdcRejection());
                    priPortRestore.setStatus(priPort.getStatus());
                    
                    priPortRestoreDao.create(priPortRestore);
                });

                // True is returned once the header row exists and each child list has been walked,
                // even when every list was empty.
                return true;
            } else
                return false;
        }
        else
            return false;
    }

    /* (non-Javadoc)
     * @see com.obroro.gateway.resource.IRestore#apply(java.lang.Long)
     */
    @Override
    public boolean apply(Long restoreId) {
        
        // An unknown restore id returns false, and no live table is changed.
        JGatewayDatabaseRestore gatewayDatabaseRestore = gatewayDatabaseRestoreDao.read(restoreId);
        
        if (gatewayDatabaseRestore != null) {
            // The gateway named in the snapshot must still have a live record; if it does not, the
            // method returns false before any live data is touched.
            if (gatewayDatabaseDao.readNativeBySerialNumber(gatewayDatabaseRestore.getSerialNumber())) {
                // The live gateway database record is overwritten in place with the snapshot's
                // serial number, name, version and content.
                gatewayDatabaseDao.updateNativeToRestore(gatewayDatabaseRestore);
                JGatewayKsRestore gatewayKsRestore = gatewayKsRestoreDao.readByRestoreId(restoreId);

                if (gatewayKsRestore != null) {                                    
                    JGatewayKs gatewayKs = new JGatewayKs();
                    gatewayKs.setSerialNumber(gatewayKsRestore.getSerialNumber());
                    gatewayKs.setContent(gatewayKsRestore.getContent());
                    gatewayKs.setLastUpdate(gatewayKsRestore.getLastUpdate());
                    // An insert-or-update is used so the Ks record is restored even if the live
                    // one was removed after the snapshot was taken.
                    gatewayKsDao.insertOrUpdateNative(gatewayKs);
                }

                // Live associations are deleted before the snapshot rows are inserted, so the
                // result replaces the current set instead of merging with it. For example, 3 live
                // associations and 2 in the snapshot leave exactly those 2 afterwards.
                associationDao.deleteBySerialNumber(gatewayDatabaseRestore.getSerialNumber());
                List<JAssociationRestore> associationRestoreList = associationRestoreDao.readByRestoreId(restoreId);
                associationRestoreList.stream().forEach((associationRestore) -> {
                    JAssociation association = new JAssociation();
                    association.setSerialNumber(associationRestore.getSerialNumber());
                    association.setGatewaySlot(associationRestore.getGatewaySlot());
                    association.setGatewayPort(associationRestore.getGatewayPort());
                    association.setExtension(associationRestore.getExtension());
                    association.setSecret(associationRestore.getSecret());
                    association.setCallerid(associationRestore.getCallerid());
                    association.setOutboundTrafficMaxLines(associationRestore.getOutboundTrafficMaxLines());
                    association.setNewConnectionMaxLines(associationRestore.getNewConnectionMaxLines());
                    association.setRegistryTime(associationRestore.getRegistryTime());
                    association.setRingingPriority(associationRestore.getRingingPriority());
                    // The snapshot does not store these two flags, so each restored association
                    // starts with both set to false.
                    association.setExtensionExists(false);
                    association.setGatewayPortExists(false);
                    
                    associationDao.create(association);
                });

                // FXO ports follow the same delete-then-recreate pattern; a snapshot with no FXO
                // rows leaves the gateway with none.
                fxoPortDao.deleteBySerialNumber(gatewayDatabaseRestore.getSerialNumber());
                List<JFxoPortRestore> fxoPortRestoreList = fxoPortRestoreDao.readByRestoreId(restoreId);
                fxoPortRestoreList.stream().forEach((fxoPortRestore) -> {
                    JFxoPort fxoPort = new JFxoPort();
                    fxoPort.setSerialNumber(fxoPortRestore.getSerialNumber());
                    fxoPort.setSlot(fxoPortRestore.getSlot());
                    fxoPort.setPosition(fxoPortRestore.getPosition());
                    fxoPort.setIndividualNumber(fxoPortRestore.getIndividualNumber());
                    fxoPort.setPublicNumber(fxoPortRestore.getPublicNumber());
                    fxoPort.setRoute(fxoPortRestore.getRoute());
                    fxoPort.setDdcRejection(fxoPortRestore.getDdcRejection());
                    fxoPort.setStatus(fxoPortRestore.getStatus());

                    fxoPortDao.create(fxoPort);
                });

                // R2 ports are cleared and rebuilt from the snapshot in the same way.
                r2PortDao.deleteBySerialNumber(gatewayDatabaseRestore.getSerialNumber());
                List<JR2PortRestore> r2PortRestoreList = r2PortRestoreDao.readByRestoreId(restoreId);
                r2PortRestoreList.stream().forEach((r2PortRestore) -> {
                    JR2Port r2Port = new JR2Port();
                    r2Port.setSerialNumber(r2PortRestore.getSerialNumber());
                    r2Port.setSlot(r2PortRestore.getSlot());
                    r2Port.setInitialNumber(r2PortRestore.getInitialNumber());
                    r2Port.setPublicNumber(r2PortRestore.getPublicNumber());
                    r2Port.setRoute(r2PortRestore.getRoute());
                    r2Port.setDdcRejection(r2PortRestore.getDdcRejection());
                    r2Port.setStatus(r2PortRestore.getStatus());

                    r2PortDao.create(r2Port);
                });

                // PRI ports are cleared and rebuilt last; the tables are independent, so the order
                // among them only decides which live table changes first.
                priPortDao.deleteBySerialNumber(gatewayDatabaseRestore.getSerialNumber());
                List<JPriPortRestore> priPortRestoreList = priPortRestoreDao.readByRestoreId(restoreId);
                priPortRestoreList.stream().forEach((priPortRestore) -> {
                    JPriPort priPort = new JPriPort();
                    priPort.setSerialNumber(priPortRestore.getSerialNumber());
                    priPort.setSlot(priPortRestore.getSlot());
                    priPort.setInitialNumber(priPortRestore.getInitialNumber());
                    priPort.setPublicNumber(priPortRestore.getPublicNumber());
                    priPort.setRoute(priPortRestore.getRoute());
                    priPort.setDdcRejection(priPortRestore.getDdcRejection());
                    priPort.setStatus(priPortRestore.getStatus());

                    priPortDao.create(priPort);
                });
                
                // Reaching this point means all six tables have been processed for the snapshot's
                // serial number.
                return true;
            }
            else
                return false;
        }
        else
            return false;
    }

    /* (non-Javadoc)
     * @see com.obroro.gateway.resource.IRestore#delete(java.lang.Long)
     */
    @Override
    public void delete(Long restoreId) {
        // Only the restore tables are touched, and the live configuration stays as it is. The
        // method returns nothing, so a caller cannot tell from it whether any rows matched the id.
        gatewayDatabaseRestoreDao.deleteByRestoreId(restoreId);
        associationRestoreDao.deleteByRestoreId(restoreId);
        gatewayKsRestoreDao.deleteByRestoreId(restoreId);
        fxoPortRestoreDao.deleteByRestoreId(restoreId);
        priPortRestoreDao.deleteByRestoreId(restoreId);
        r2PortRestoreDao.deleteByRestoreId(restoreId);
    }    
}
