/*
 * Models one pipeline: its name, type, owning service name, new flag, error-handler name, error
 * stage id and an ordered list of PipelineStage objects. Each stage's id tracks its position in
 * the list: addStage assigns the current size, and insertStage and removeStageFromPipeline
 * renumber every stage through reOrder. The two copy constructors put ps.duplicate() of each
 * source stage into a fresh list rather than sharing the stages. The stage list stays null until
 * the first stage is added; getStageCount then reports 0 and getStages returns null.
 */
package com.bea.alsb.console.pipelines;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PipelineInfo
    implements Serializable
{
    public static final String REQUEST_PP_PIPELINE = "_request";
    public static final String RESPONSE_PP_PIPELINE = "_response";
    public static final String ERROR_PP_PIPELINE = "_onErrorHandler-";
    
    private String _name;
    private PipelineTypeType.Enum _type;
    /**
     * Null until addStage or insertStage creates it; the other constructors leave it null as well.
     */
    private ArrayList/*<PipelineStage>*/ _stages;
    private boolean _isNew;
    private String _serviceName;
    private String _errorHandler;
    /**
     * Defaults to 0 unless set or copied from a source pipeline.
     */
    private int _errorStageId;
    
    public int getErrorStageId() {
    	return _errorStageId;
    }
    
    public void setErrorStageId(int _errorStageId) {
    	this._errorStageId = _errorStageId;
    }
    
  
    public String getPipelineName()
    {
        return _name;
    }

    public PipelineInfo()
    {
        _name = null;
        _stages = null;
        _isNew = false;
        _serviceName = null;
        _errorHandler = null;
    }
    
    public PipelineInfo(String name, String serviceName)
    {
        this();
        _name = name;
        _serviceName = serviceName;
    }

    public PipelineInfo(String name, PipelineTypeType.Enum type, String serviceName, boolean isNew)
    {
        this();
        _name = name;
        _type = type;
        _isNew = isNew;
        _serviceName = serviceName;
    }


    /**
     * Copies every field from the source, building a new stage list only when the source has one.
     */
    public PipelineInfo(PipelineInfo source)
    {
        _name = source.getFormattedName();
        _isNew = source.isNew();
        _serviceName = source.getServiceName();
        _type = source.getType();
        _errorHandler = source.getErrorHandler();
        _errorStageId = source.getErrorStageId();
        
        _stages = null;
        if (source.getStages() != null)
        {
            _stages = new ArrayList/*<PipelineStage>*/();
            for (Iterator/*<PipelineStage>*/ iterator = source.getStages().iterator(); iterator != null && iterator.hasNext();)
            {
             	PipelineStage ps = (PipelineStage) iterator.next();
            	_stages.add(ps.duplicate());
            }
        }
    }

    /**
     * Like the copy constructor, but it takes the given name and always marks the copy as new,
     * whatever the source's flag.
     */
    public PipelineInfo(String newName, PipelineInfo source)
    {
        _name = newName;
        _isNew = true;
        _serviceName = source.getServiceName();
        _type = source.getType();
        _errorHandler = source.getErrorHandler();
        _errorStageId = source.getErrorStageId();
        
        
        _stages = null;
        if (source.getStages() != null)
        {
            _stages = new ArrayList/*<PipelineStage>*/();
            for (Iterator/*<PipelineStage>*/ iterator = source.getStages().iterator(); iterator != null && iterator.hasNext();)
            {
             	PipelineStage ps = (PipelineStage) iterator.next();
            	_stages.add(ps.duplicate());
            }
        }
    }

    public String getFormattedName()
    {
        return _name;
    }

    public void addStage(PipelineStage ps)
    {
        if(_stages == null)
        {
            _stages = new ArrayList();
        }
        // The id is the size before the add, so the first stage gets 0 and the second gets 1; the
        // other stages are not renumbered.
        ps.setId(_stages.size());
        _stages.add(ps);
    }
    
    public void insertStage(PipelineStage ps, int id)
    {
        insertStage(ps, id, null);
    }

    /**
     * Accepts id from 0 up to the current size inclusive, where id equal to size appends; any
     * other id returns without change. After the insert, a stage with an empty or null name gets a
     * default name.
     */
    public void insertStage(PipelineStage ps, int id, String currentStageName)
    {
        int size = _stages == null ? 0 : _stages.size();
        if(id < 0 || id > size)
        {
            return;
        }
        
        if (_stages == null) 
        {
            _stages = new ArrayList();
        }
        
        _stages.add(id, ps);
        // Renumbers so the ids after the insert point shift by one: inserting at 1 into stages
        // with ids 0 and 1 gives ids 0, 1 and 2, with the old stage 1 now at 2.
        reOrder();
        
        // set default name
        
        String name = ps.getStageXml().getName();
        if (name == null || name.length() == 0) 
        {
            // Collects the names of every stage, including the one just inserted, so that a
            // numbered candidate can be checked against them.
            Set/*<String>*/ nameSet = new HashSet/*<String>*/();
            for (Iterator/*<PipelineStage>*/ iter = _stages.iterator(); iter.hasNext();) 
            {
                PipelineStage stage = (PipelineStage) iter.next();
                nameSet.add(stage.getStageXml().getName());
            }
            
            boolean canAutoGen = true;
            name = "stage";

            currentStageName = Utils.nullify(currentStageName);
            // A given current name already used by some stage becomes the base for a numbered
            // name; an unused one is applied as is, and numbering is skipped.
            if (currentStageName != null) 
            {
                if (nameSet.contains(currentStageName)) 
                {
                    name = currentStageName;
                }
                else 
                {
                    ps.getStageXml().setName(currentStageName);
                    canAutoGen = false;
                }
            }
            
            if (canAutoGen) 
            {
                int index;
                // Size is the count before the insert. Example: with stage1 and stage2 existing
                // and size 2, index 1 and index 2 are taken, the loop stops at 3, and the name is
                // stage3. The loop never goes past size + 1.
                for (index = 1; nameSet.contains(name + index) && index <= size; index++) 
                {
                }
                ps.getStageXml().setName(name + index);
            }
        }
        return;
    }
    
    public ArrayList/*<PipelineStage>*/ getStages()
    {
        return _stages;
    }

    public PipelineStage getStage(int id)
    {
        if(_stages == null || id < 0)
            return null;
        
        // A null list or a negative id returns null, but an id at or past the size throws
        // IndexOutOfBoundsException from ArrayList.get.
        return (PipelineStage) _stages.get(id);
    }

    public boolean isNew()
    {
        return _isNew;
    }

    public void removeStageFromPipeline(int stageId)
    {
        if(_stages != null)
        {
            // Ids outside the list are ignored; after a removal, reOrder closes the gap in the
            // ids.
            if(stageId >= 0 && stageId < _stages.size())
            {
                _stages.remove(stageId);
			    reOrder();
            }
        }
    }

	public void removeAllStagesFromPipeline() {
		if(_stages != null) {
			// Removes from the back, so each index stays valid as the list shrinks.
			for(int i = _stages.size() - 1; i >= 0;i--) {
				removeStageFromPipeline(i);
			}
		}
	}
    
    /**
     * Assigns consecutive ids from 0 in list order. Null entries are skipped and not counted, so
     * ids follow the non-null stages only.
     */
    private void reOrder()
    {
        if(_stages == null) return;
        
        PipelineStage ps;
        Iterator/*<PipelineStage>*/ iter = _stages.iterator();
        int count = 0;
        while(iter.hasNext())
        {
            ps = (PipelineStage)iter.next();
            if(ps != null)
            {
                ps.setId(count++);
            }
        }
    }

    public int getStageCount()
    {
        if(_stages != null)
        {
            return _stages.size();
        }
        
        return 0;
    }



    public void setServiceName(String sName)
    {
        _serviceName = sName;
    }

    public String getServiceName()
    {
        return _serviceName;
    }
    

    public void setType(PipelineTypeType.Enum type)
    {
        _type = type;
    }


    public PipelineTypeType.Enum getType()
    {
        return _type;
    }

    public void setErrorHandler(String errorHandler)
    {
        _errorHandler = errorHandler;
    }
    public String getErrorHandler()
    {
        return _errorHandler;
    }
}
