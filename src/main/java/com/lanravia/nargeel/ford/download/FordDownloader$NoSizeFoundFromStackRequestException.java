package com.lanravia.nargeel.ford.download;
