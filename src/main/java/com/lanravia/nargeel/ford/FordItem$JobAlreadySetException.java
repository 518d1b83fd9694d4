package com.lanravia.nargeel.ford;
